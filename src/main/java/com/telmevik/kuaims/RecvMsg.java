/*
 * Binder interface that passes one string across processes. A caller gets a RecvMsg through
 * Stub.asInterface, which returns the local object when it is in the same process and a Proxy
 * otherwise. The Proxy writes the string into a Parcel and transacts. On the receiving side,
 * onTransact in the Stub reads the string back and calls its own data implementation.
 */
package com.telmevik.kuaims;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RecvMsg extends IInterface {

	public static abstract class Stub extends Binder implements RecvMsg {
		private static final String DESCRIPTOR = "com.telmevik.kuaims.RecvMsg";

		/**
		 * The only custom transaction code; Proxy.data and onTransact must agree on this value.
		 */
		static final int TRANSACTION_data = (IBinder.FIRST_CALL_TRANSACTION + 0);

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static RecvMsg asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof RecvMsg))) {
				return ((RecvMsg) iin);
			}
			return new RecvMsg.Stub.Proxy(obj);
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
			case TRANSACTION_data: {
				// Rejects parcels whose interface token does not match DESCRIPTOR; this pairs with
				// writeInterfaceToken in the Proxy.
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				this.data(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements RecvMsg {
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
			public void data(String data) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(data);
					mRemote.transact(Stub.TRANSACTION_data, _data, _reply, 0);
					// Rethrows on the calling side any exception that onTransact reported;
					// writeNoException on the receiving side marks success.
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

	}

	/**
	 * 
	 * MSG 传递信息
	 * */
	public void data(String data) throws RemoteException;
}
