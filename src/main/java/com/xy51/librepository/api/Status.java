/*
 * Request states carried by Resource; LOADING is the only state that does not end a request.
 */
package com.xy51.librepository.api;

public enum Status {
    SUCCESS,
    ERROR,
    ERROR_NETWORK,
    LOADING,
    ERROR_Cache
}
