/*
 * Callback that receives a response passed as a String.
 */
package com.tordavia.wa.wachatai.GetData;

public interface ApiResponse {
    public void response(String response);
}
