package app.listeners;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

/** Listener of a request answered with a JSON object. */
public interface JsonResponseListener extends JSONObjectRequestListener {
}
