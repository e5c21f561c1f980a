/*
 * Unchecked wrapper for a checked cause, as VLDeviceStrageUtil uses for IOException, so callers
 * need no throws clause.
 */
package com.renralia.exception;

/**
 * アプリケーションの実行時例外です。
 */
public class VLRuntimeException extends RuntimeException {

    /** シリアルバージョンUID */
    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ
     *
     * @param cause
     *            原因
     */
    public VLRuntimeException(final Throwable cause) {
        super(cause);
    }

}
