/*
 * Declares a one-method binder interface and its Stub/Proxy pair, using the support library's
 * IResultReceiver descriptor string so both ends agree on the interface. The proxy encodes
 * onReceiveResult as one-way transaction 1: an interface token, the result code, a presence flag
 * and, if present, the Bundle. The stub's onTransact decodes the same fields and calls its own
 * onReceiveResult. asInterface chooses the local object or a proxy.
 */
package result.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultReceiverInterface extends IInterface {
    /**
     * Callback from remote process.
     *
     * @param resultCode Returned result code.
     * @param resultData Returned result data.
     */
    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;

   abstract class ResultReceiverStub extends Binder implements ResultReceiverInterface {

        /**
         * Construct the stub and attach it to the interface.
         */
        public ResultReceiverStub() {
            // Registers this object under the descriptor, so queryLocalInterface on it in the same
            // process returns it instead of a proxy.
            this.attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        /**
         * Cast an IBinder object into a ResultReceiverInterface,
         * generating a proxy if needed.
         */
        public static ResultReceiverInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local implementation is returned as is, so same-process calls skip parceling;
            // otherwise a proxy wraps the remote binder.
            final IInterface iin = obj.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (((iin != null) && (iin instanceof ResultReceiverInterface))) {
                return (ResultReceiverInterface) iin;
            }
            return new ResultReceiverProxy(obj);
        }

        public static ResultReceiverInterface getDefaultImpl() {
            return ResultReceiverProxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers interface queries with the descriptor string.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                }
                // The read order must match the proxy's write order: interface token, result code,
                // then presence flag and optional Bundle.
                case 1: {
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    final int resultCode;
                    resultCode = data.readInt();
                    final Bundle resultData;
                    // A flag of 0 means the sender had a null Bundle, so the callee gets null. Any
                    // other value means a Bundle follows.
                    if ((0 != data.readInt())) {
                        resultData = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        resultData = null;
                    }
                    onReceiveResult(resultCode, resultData);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }

            }
        }

      private static class ResultReceiverProxy implements ResultReceiverInterface {
          /**
           * Used only as a fallback when transact reports the call was not handled.
           */
          public static ResultReceiverInterface sDefaultImpl;
          private IBinder remote;

          ResultReceiverProxy( IBinder obj) {
              this.remote = obj;
          }

          @Override
          public IBinder asBinder() {
              return remote;
          }

          @Override
          public void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException {
              final Parcel data = Parcel.obtain();
              try {
                  data.writeInterfaceToken(
                          "android.support.v4.os.IResultReceiver");
                  data.writeInt(resultCode);
                  if ((resultData != null)) {
                      data.writeInt(1);
                      resultData.writeToParcel(data, 0);
                  } else {
                      data.writeInt(0);
                  }

                  // FLAG_ONEWAY makes the caller not wait for the callee, which is why no reply
                  // parcel is passed.
                  boolean b = remote.transact(
                          1, data,
                          null, IBinder.FLAG_ONEWAY);
                  // A false result means the transaction was not handled; the call is then
                  // forwarded to the default implementation if one is set.
                  if (!b) {
                      if (getDefaultImpl() != null) {
                          getDefaultImpl().onReceiveResult(resultCode,resultData);
                      }
                  }
              } finally {
                  // In finally, so the pooled parcel is returned even when writing or transact
                  // throws.
                  data.recycle();
              }
          }
      }
    }
}
