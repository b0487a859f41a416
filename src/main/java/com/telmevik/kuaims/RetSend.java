/*
 * Reports the progress and outcome of one send across processes. The sending side gets a RetSend
 * from asInterface and calls sucess, progress, upok, upno or failed. Each Proxy method writes the
 * descriptor and its arguments into a Parcel in a fixed order, and the receiving Stub's onTransact
 * reads them back in that same order and calls its own method. The id argument in every call ties
 * each event to one send.
 */
package com.telmevik.kuaims;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder form of com.zenlador.kim.callback.RetSend: the outcome of one send, with the id the sender passed in.
 */
public interface RetSend extends IInterface {

	/**
	 * The receiving process subclasses this. The constructor registers the object under the
	 * descriptor so that asInterface can return it directly in the same process.
	 */
	public static abstract class Stub extends Binder implements RetSend {
		private static final String DESCRIPTOR = "com.telmevik.kuaims.RetSend";

		/**
		 * Five codes numbered from FIRST_CALL_TRANSACTION. Each must match between the Proxy and
		 * onTransact, or a call lands on the wrong method.
		 */
		static final int TRANSACTION_sucess = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_progress = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_upok = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_upno = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_failed = (IBinder.FIRST_CALL_TRANSACTION + 4);

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Null gives null; a remote binder is wrapped in a Proxy that sends every call through
		 * transact.
		 */
		public static RetSend asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof RetSend))) {
				return ((RetSend) iin);
			}
			return new RetSend.Stub.Proxy(obj);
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
			// Reads four strings in the order the Proxy wrote them: data, id, uuid, notifytime.
			case TRANSACTION_sucess: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				String _arg1;
				_arg1 = data.readString();
				String _arg2;
				_arg2 = data.readString();
				String _arg3;
				_arg3 = data.readString();
				this.sucess(_arg0, _arg1, _arg2, _arg3);
				reply.writeNoException();
				return true;
			}
			// The double comes first here, so the read order differs from the other cases.
			// Changing it on one side only would scramble the values.
			case TRANSACTION_progress: {
				data.enforceInterface(DESCRIPTOR);
				double _arg0;
				_arg0 = data.readDouble();
				String _arg1;
				_arg1 = data.readString();
				String _arg2;
				_arg2 = data.readString();
				this.progress(_arg0, _arg1, _arg2);
				reply.writeNoException();
				return true;
			}
			// upok, upno and failed share one layout: data, id, notifytime.
			case TRANSACTION_upok: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				String _arg1;
				_arg1 = data.readString();
				String _arg2;
				_arg2 = data.readString();
				this.upok(_arg0, _arg1, _arg2);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_upno: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				String _arg1;
				_arg1 = data.readString();
				String _arg2;
				_arg2 = data.readString();
				this.upno(_arg0, _arg1, _arg2);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_failed: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				String _arg1;
				_arg1 = data.readString();
				String _arg2;
				_arg2 = data.readString();
				this.failed(_arg0, _arg1, _arg2);
				reply.writeNoException();
				return true;
			}
			}
			// Codes not listed above go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements RetSend {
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

			/**
			 * uuid is written third, between id and notifytime, to match the read order in
			 * onTransact.
			 */
			@Override
			public void sucess(String data, String id, String uuid, String notifytime) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(data);
					_data.writeString(id);
					_data.writeString(uuid);
					_data.writeString(notifytime);
					// Waits for the receiver to finish; readException then rethrows any exception
					// it sent back.
					mRemote.transact(Stub.TRANSACTION_sucess, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void progress(double percent, String id, String notifytime) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// writeDouble keeps the percentage as a double, matching readDouble on the
					// receiving side.
					_data.writeDouble(percent);
					_data.writeString(id);
					_data.writeString(notifytime);
					mRemote.transact(Stub.TRANSACTION_progress, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void upok(String data, String id, String notifytime) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(data);
					_data.writeString(id);
					_data.writeString(notifytime);
					mRemote.transact(Stub.TRANSACTION_upok, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Same layout as upok; only the transaction code tells the two apart.
			 */
			@Override
			public void upno(String data, String id, String notifytime) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(data);
					_data.writeString(id);
					_data.writeString(notifytime);
					mRemote.transact(Stub.TRANSACTION_upno, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void failed(String data, String id, String notifytime) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(data);
					_data.writeString(id);
					_data.writeString(notifytime);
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
	 * 发送成功: id 为发送时传入的本地记录ID, uuid 为消息ID
	 * */
	public void sucess(String data, String id, String uuid, String notifytime) throws RemoteException;

	/**
	 * 上传进度
	 * */
	public void progress(double percent, String id, String notifytime) throws RemoteException;

	/**
	 * 上传完成
	 * */
	public void upok(String data, String id, String notifytime) throws RemoteException;

	/**
	 * 上传失败
	 * */
	public void upno(String data, String id, String notifytime) throws RemoteException;

	/**
	 * 发送失败
	 * */
	public void failed(String data, String id, String notifytime) throws RemoteException;
}
