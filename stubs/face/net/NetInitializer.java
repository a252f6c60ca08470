// Stands in for the face SDK's one-time network setup that face.net's request body runs before its first use.
package face.net;

/** Nothing to set up: HttpsURLConnection's defaults serve here. */
class NetInitializer {
}
