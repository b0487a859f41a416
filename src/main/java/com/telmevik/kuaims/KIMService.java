/*
 * Defines a chat service interface that can be called across Android processes through Binder. A
 * client gets a KIMService from asInterface: in the same process that is the Stub subclass itself,
 * and otherwise a Proxy. The Proxy packs each call into a Parcel under a numeric transaction code
 * and sends it through the remote IBinder. The Stub's onTransact reads that Parcel back in the
 * same order and calls the real method. Listeners and result callbacks travel as binders, so the
 * service can call back into the client. Each code, argument order and descriptor string must stay
 * the same in the Proxy and in onTransact.
 */
package com.telmevik.kuaims;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method here throws RemoteException because a Proxy caller may lose the link to the service
 * process.
 */
public interface KIMService extends IInterface {
    public void login(String suuid, String scode, RetLogin cb) throws RemoteException;

    /**
     * This is the only method that returns a value across processes; it is sent as an int and
     * turned back into a boolean.
     */
    public boolean checkRun() throws RemoteException;
    public void relogin() throws RemoteException;

    public void logout() throws RemoteException;

    public void markChat(String msgid) throws RemoteException;

    public void addRecvMsgListener(RecvMsg lis) throws RemoteException;

    public void removeRecvMsgListener(RecvMsg lis) throws RemoteException;

    public void addConnectStatusListener(RetConnectStatus lis) throws RemoteException;

    public void removeConnectStatusListener(RetConnectStatus lis) throws RemoteException;

    /**
     * The order of these parameters fixes the order in which they are written and read in the
     * Parcel, so reordering them means changing both Proxy.SendMessage and case 8.
     */
    public void SendMessage(String ownerid, String from, String to, String msgBody, String type, RetSend cb, String uuid) throws RemoteException;

    public void SendMessageMap(String ownerid, String from, String to, String msgBody, String type, String xid, String from_head, String from_nick, RetSend cb, String uuid) throws RemoteException;

    /**
     * The service side: a concrete subclass implements the KIMService methods, and the Binder
     * machinery hands it incoming calls through onTransact.
     */
    public static abstract class Stub extends Binder implements KIMService {
        /**
         * Every method writes or checks this same string as a literal rather than through the
         * constant, so renaming it means changing each copy on both sides.
         */
        private static final String DESCRIPTOR = "com.zenlador.kim.KIMService";
        /**
         * The switch in onTransact and the Proxy methods use the literal numbers, which equal
         * these constants; a new method needs a number that no other method uses, in all three
         * places.
         */
        static final int TRANSACTION_SendMessage = 8;
        static final int TRANSACTION_SendMessageMap = 9;
        static final int TRANSACTION_addConnectStatusListener = 7;
        static final int TRANSACTION_addRecvMsgListener = 6;
        static final int TRANSACTION_checkRun = 2;
        static final int TRANSACTION_login = 1;
        static final int TRANSACTION_logout = 4;
        static final int TRANSACTION_markChat = 5;
        static final int TRANSACTION_relogin = 3;
        static final int TRANSACTION_removeConnectStatusListener = 11;
        static final int TRANSACTION_removeRecvMsgListener = 10;

        public Stub() {
            // Registering this object under the descriptor is what lets queryLocalInterface in
            // asInterface find it when the caller is in the same process.
            this.attachInterface(this, "com.zenlador.kim.KIMService");
        }

        /**
         * A null binder gives null; a binder that is local and implements KIMService is returned
         * as is, so calls are direct with no Parcel; any other binder is wrapped in a new Proxy.
         */
        public static KIMService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.zenlador.kim.KIMService");
                return (KIMService) (iin != null && iin instanceof KIMService ? (KIMService) iin : new Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the interface token, reads the arguments in the order the matching
         * Proxy method wrote them, calls the method on this object, and writes a no-exception
         * marker before any return value; returning true tells Binder the code was handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result;
            switch (code) {
                case 1:
                    // enforceInterface throws SecurityException when the token the caller wrote
                    // does not match this descriptor, so the call never reaches login.
                    data.enforceInterface("com.zenlador.kim.KIMService");
                    // The callback arrives as a raw binder and is turned back into a RetLogin
                    // before login sees it.
                    this.login(data.readString(), data.readString(), RetLogin.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    result = true;
                    break;
                case 2:
                    data.enforceInterface("com.zenlador.kim.KIMService");
                    boolean _result = this.checkRun();
                    reply.writeNoException();
                    // The boolean travels as an int: true becomes 1 and false 0, and
                    // Proxy.checkRun reads any non-zero value as true.
                    reply.writeInt(_result ? 1 : 0);
                    result = true;
                    break;
                case 3:
                    data.enforceInterface("com.zenlador.kim.KIMService");
                    this.relogin();
                    reply.writeNoException();
                    result = true;
                    break;
                case 4:
                    data.enforceInterface("com.zenlador.kim.KIMService");
                    this.logout();
                    reply.writeNoException();
                    result = true;
                    break;
                case 5:
                    data.enforceInterface("com.zenlador.kim.KIMService");
                    this.markChat(data.readString());
                    reply.writeNoException();
                    result = true;
                    break;
                case 6:
                    data.enforceInterface("com.zenlador.kim.KIMService");
                    this.addRecvMsgListener(RecvMsg.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    result = true;
                    break;
                case 7:
                    data.enforceInterface("com.zenlador.kim.KIMService");
                    this.addConnectStatusListener(RetConnectStatus.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    result = true;
                    break;
                case 8:
                    data.enforceInterface("com.zenlador.kim.KIMService");
                    // Six strings and one binder are read here, with the binder in sixth place,
                    // matching the write order in Proxy.SendMessage.
                    this.SendMessage(data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), RetSend.Stub.asInterface(data.readStrongBinder()), data.readString());
                    reply.writeNoException();
                    result = true;
                    break;
                case 9:
                    data.enforceInterface("com.zenlador.kim.KIMService");
                    // Ten values are read: eight strings, then the callback binder, then one more
                    // string, the same order Proxy.SendMessageMap writes.
                    this.SendMessageMap(data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), RetSend.Stub.asInterface(data.readStrongBinder()), data.readString());
                    reply.writeNoException();
                    result = true;
                    break;
                case 10:
                    data.enforceInterface("com.zenlador.kim.KIMService");
                    this.removeRecvMsgListener(RecvMsg.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    result = true;
                    break;
                case 11:
                    data.enforceInterface("com.zenlador.kim.KIMService");
                    this.removeConnectStatusListener(RetConnectStatus.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    result = true;
                    break;
                // This case answers with the descriptor alone and, unlike the others, checks no
                // interface token and writes no exception marker.
                case 1598968902:
                    reply.writeString("com.zenlador.kim.KIMService");
                    result = true;
                    break;
                default:
                    // Any code not listed here goes to the Binder base class, which handles the
                    // platform's own codes and returns false for unknown ones.
                    result = super.onTransact(code, data, reply, flags);
            }

            return result;
        }

        /**
         * The client side: each method takes two Parcels, writes the token and arguments, makes a
         * blocking transact with flags 0, rethrows any exception the service wrote, and recycles
         * both Parcels.
         */
        private static class Proxy implements KIMService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.zenlador.kim.KIMService";
            }

            public void login(String suuid, String scode, RetLogin cb) throws RemoteException {
                // Obtained Parcels come from a shared pool, which is why the finally block must
                // recycle them.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.zenlador.kim.KIMService");
                    _data.writeString(suuid);
                    _data.writeString(scode);
                    // A null callback is sent as a null binder rather than being skipped, so the
                    // service still reads the same number of values.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    // With flags 0 the call is two-way: this thread waits until the service's
                    // onTransact has returned and the reply is filled.
                    this.mRemote.transact(1, _data, _reply, 0);
                    // readException reads the marker written by writeNoException and, if the
                    // service wrote an exception instead, throws it here in the caller.
                    _reply.readException();
                } finally {
                    // The finally block recycles both Parcels even when transact or readException
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public boolean checkRun() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.zenlador.kim.KIMService");
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    // The service writes 1 for true and 0 for false, so a reply of 1 gives true
                    // here.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void relogin() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.zenlador.kim.KIMService");
                    this.mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void logout() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.zenlador.kim.KIMService");
                    this.mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void markChat(String msgid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.zenlador.kim.KIMService");
                    _data.writeString(msgid);
                    this.mRemote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void addRecvMsgListener(RecvMsg lis) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.zenlador.kim.KIMService");
                    _data.writeStrongBinder(lis != null ? lis.asBinder() : null);
                    this.mRemote.transact(6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void removeRecvMsgListener(RecvMsg lis) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.zenlador.kim.KIMService");
                    _data.writeStrongBinder(lis != null ? lis.asBinder() : null);
                    // Removing a listener uses code 10 rather than a number next to the add code
                    // 6, because the remove methods were numbered after the two send methods.
                    this.mRemote.transact(10, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void addConnectStatusListener(RetConnectStatus lis) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.zenlador.kim.KIMService");
                    _data.writeStrongBinder(lis != null ? lis.asBinder() : null);
                    this.mRemote.transact(7, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void removeConnectStatusListener(RetConnectStatus lis) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.zenlador.kim.KIMService");
                    _data.writeStrongBinder(lis != null ? lis.asBinder() : null);
                    this.mRemote.transact(11, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Each value is written in the exact order case 8 reads it back, so adding or moving a
             * parameter must be done in both places.
             */
            public void SendMessage(String ownerid, String tuuid, String fuuid, String msgBody, String type, RetSend cb, String msgid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.zenlador.kim.KIMService");
                    _data.writeString(ownerid);
                    _data.writeString(tuuid);
                    _data.writeString(fuuid);
                    _data.writeString(msgBody);
                    _data.writeString(type);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    _data.writeString(msgid);
                    this.mRemote.transact(8, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Each value is written in the exact order case 9 reads it back, so adding or moving a
             * parameter must be done in both places.
             */
            public void SendMessageMap(String ownerid, String tuuid, String fuuid, String msgBody, String type, String xid, String thead, String tnick, RetSend cb, String msgid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.zenlador.kim.KIMService");
                    _data.writeString(ownerid);
                    _data.writeString(tuuid);
                    _data.writeString(fuuid);
                    _data.writeString(msgBody);
                    _data.writeString(type);
                    _data.writeString(xid);
                    _data.writeString(thead);
                    _data.writeString(tnick);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    _data.writeString(msgid);
                    this.mRemote.transact(9, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
