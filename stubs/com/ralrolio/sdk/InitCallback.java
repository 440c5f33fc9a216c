// Stand-in for the com.ralrolio.sdk init callback.
package com.ralrolio.sdk;

import com.ralrolio.sdk.utils.error.Error;

public interface InitCallback {
    void onSuccess();

    void onError(Error error);
}
