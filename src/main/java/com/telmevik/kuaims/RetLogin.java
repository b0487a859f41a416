/*
 * Reports a login result across processes. The caller gets a RetLogin from asInterface and calls
 * sucess or failed with a message; the Proxy packs the message into a Parcel, and the receiver's
 * Stub unpacks it in onTransact and calls its own sucess or failed. Both processes must use the
 * same descriptor and codes.
 */
package com.telmevik.kuaims;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder form of com.zenlador.kim.callback.RetLogin: the login outcome, exactly one of sucess or failed.
 */
public interface RetLogin extends IInterface {

	/**
	 * The receiving side subclasses this. Attaching the descriptor lets asInterface hand back this
	 * object directly within one process.
	 */
	public static abstract class Stub extends Binder implements RetLogin {
		private static final String DESCRIPTOR = "com.telmevik.kuaims.RetLogin";

		/**
		 * sucess has the first call code and failed the second; the Proxy and onTransact depend on
		 * this pairing.
		 */
		static final int TRANSACTION_sucess = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_failed = (IBinder.FIRST_CALL_TRANSACTION + 1);

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder gives null; a binder from another process is wrapped in a Proxy.
		 */
		public static RetLogin asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof RetLogin))) {
				return ((RetLogin) iin);
			}
			return new RetLogin.Stub.Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_sucess: {
				// Fails the call when the token in the Parcel is not this descriptor.
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				this.sucess(_arg0);
				// An empty exception header tells the Proxy's readException that the call
				// succeeded.
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_failed: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				this.failed(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements RetLogin {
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
			public void sucess(String message) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(message);
					// Blocks until the receiver's sucess returns, then rethrows any exception it
					// reported.
					mRemote.transact(Stub.TRANSACTION_sucess, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void failed(String message) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(message);
					mRemote.transact(Stub.TRANSACTION_failed, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

	}

	/**
	 * 登录成功
	 * */
	public void sucess(String message) throws RemoteException;

	/**
	 * 登录失败
	 * */
	public void failed(String message) throws RemoteException;
}
