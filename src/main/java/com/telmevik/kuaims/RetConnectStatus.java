/*
 * Carries two connection events across processes as Binder calls, each with one string message. A
 * sender gets a RetConnectStatus from asInterface and calls it. The Proxy writes the descriptor
 * and the message into a Parcel, and the receiving Stub's onTransact checks the descriptor, reads
 * the message and calls its own method. Both sides must agree on the descriptor and the
 * transaction codes.
 */
package com.telmevik.kuaims;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder form of com.zenlador.kim.callback.RetConnectStatus: another device took the session, or the connection failed.
 */
public interface RetConnectStatus extends IInterface {

	/**
	 * The receiver extends this and implements the two methods. The constructor registers it under
	 * the descriptor so that lookups in the same process find it.
	 */
	public static abstract class Stub extends Binder implements RetConnectStatus {
		private static final String DESCRIPTOR = "com.telmevik.kuaims.RetConnectStatus";

		/**
		 * The codes are fixed by their order. Reordering them on one side only would run the wrong
		 * method.
		 */
		static final int TRANSACTION_OtherDeviceConnect = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_InternetConnectError = (IBinder.FIRST_CALL_TRANSACTION + 1);

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns the object itself when it lives in this process and a Proxy otherwise; null in
		 * gives null out.
		 */
		public static RetConnectStatus asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof RetConnectStatus))) {
				return ((RetConnectStatus) iin);
			}
			return new RetConnectStatus.Stub.Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			// Answers a query for the interface name.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_OtherDeviceConnect: {
				// Rejects a Parcel whose token was not written with this descriptor.
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				this.OtherDeviceConnect(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_InternetConnectError: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				this.InternetConnectError(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			// Unknown codes go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements RetConnectStatus {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void OtherDeviceConnect(String message) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(message);
					// Flags 0 makes this a two-way call that waits for the other side.
					// readException then rethrows any exception the other side reported.
					mRemote.transact(Stub.TRANSACTION_OtherDeviceConnect, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void InternetConnectError(String message) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(message);
					mRemote.transact(Stub.TRANSACTION_InternetConnectError, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

	}

	/**
	 * 被其它设备登录
	 * */
	public void OtherDeviceConnect(String message) throws RemoteException;

	/**
	 * 网络连接出错
	 * */
	public void InternetConnectError(String message) throws RemoteException;
}
