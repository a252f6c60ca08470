// Stands in for the Baidu face SDK's network request, which face.net's NetworkManager sends: the object sent as JSON.
package com.baidu.idl.face.api.request;

public interface ClientRequest {
    /** Serialized to the JSON body. */
    Object getBody();
}
