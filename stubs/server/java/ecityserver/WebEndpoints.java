// Stand-in server for the app's back ends: the H5 side of the web container, a page for it to open
// and an echo service for the pages' requests (RequestPlugin, DownloadPlugin).
package ecityserver;

import com.google.gson.JsonObject;

/** H5 pages under /h5/ (files in data/h5) and /h5/echo, which answers with the request it got. */
class WebEndpoints {

    static void register(EcityServer s) {
        s.files("/h5/", rest -> s.dataBytes("h5/" + rest));
        s.json("/h5/echo", WebEndpoints::echo);
    }

    /** The request as the server saw it: method, query or form parameters, JSON body, headers. */
    static JsonObject echo(Req req) {
        JsonObject echo = new JsonObject();
        echo.addProperty("method", req.method);
        echo.add("params", EcityServer.GSON.toJsonTree(req.params));
        echo.add("body", req.json);
        echo.add("headers", EcityServer.GSON.toJsonTree(req.headers));
        return echo;
    }
}
