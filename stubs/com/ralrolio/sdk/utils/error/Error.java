// Stand-in for the com.ralrolio.sdk error value.
package com.ralrolio.sdk.utils.error;

public class Error {
    public Error(int code, String message) {
    }
}
