/*
 * Passes a result callback between processes inside a Parcel. Writing the object sends a binder
 * stub, created once and reused. An instance read back from a parcel holds the interface that
 * asInterface returns for that binder. Calls arriving at the stub are passed to onReceiveResult.
 */
package result.receiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {

    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    /**
     * Final and null, so MainThreadReceiverStub always calls onReceiveResult directly on the
     * thread that delivers the binder call.
     */
    final Handler handler = null;
    ResultReceiverInterface receiver;

    ResultReceiver(Parcel in) {
        // Reads the binder that writeToParcel wrote. asInterface returns the stub itself in the
        // same process and a proxy otherwise.
        receiver = ResultReceiverInterface.ResultReceiverStub.asInterface(in.readStrongBinder());
    }

    /**
     * Override this to receive results delivered to this object.
     *
     * @param resultCode The integer result code returned by the operation
     *                   being monitored.
     * @param resultData Additional data provided by the operation.
     */
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock ensures concurrent writes create a single stub; every later write sends the
        // same binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new MainThreadReceiverStub();
            }
            out.writeStrongBinder((receiver).asBinder());
        }
    }

    /**
     * Carries one result so it can be posted to the handler's thread. It is only posted when
     * handler is non-null.
     */
    class ResultRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(resultCode, resultData);
        }
    }

    class MainThreadReceiverStub extends ResultReceiverInterface.ResultReceiverStub {
        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                ResultReceiver.this.onReceiveResult(resultCode, resultData);
            }
        }
    }
}
