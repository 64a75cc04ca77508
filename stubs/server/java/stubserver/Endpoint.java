// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): one API action.
package stubserver;

/** Answers one `Controller/action`; the returned object is written as the JSON reply (see Envelope). */
interface Endpoint {
    Object handle(Request request);
}
