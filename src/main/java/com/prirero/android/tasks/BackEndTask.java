/*
 * Wraps a failed back-end request in an IOException subtype that carries a numeric error code and
 * a string error key alongside the usual message.
 */
package com.prirero.android.tasks;

import text.StringTable;

import java.io.IOException;

/**
 * Holds the error of a failed back-end request.
 */
public class BackEndTask {
    public static class BackEndException extends IOException {
        private static final long serialVersionUID = 3720441522555284487L;

        public final int errorCode;
        public final String errorKey;

        /**
         * Any I/O failure maps to the fixed code 1136 and its matching key, keeping the cause.
         */
        public BackEndException(IOException cause) {
            super("1136; instantiation.activation_connectivity_problem", cause);
            this.errorCode = 1136;
            this.errorKey = "instantiation.activation_connectivity_problem";
        }

        public BackEndException(int errorCode, String errorKey) {
            super(errorCode + StringTable.a(6719) + errorKey);
            this.errorCode = errorCode;
            this.errorKey = errorKey;
        }
    }
}
