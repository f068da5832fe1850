// Stand-in for the vendor video-upload SDK, kept under the obfuscated names the app's code uses
// (i.s.a.a.*), written from its callers (app/upload/posting/PostingManager,
// app/client/feature/module/post/PostingManager).
// The signature source: there is no vendor cloud here, so the signature is made locally; it is
// sent with each upload as the "signature" header.
package i.s.a.a.e;

public class b {
    public static String b() {
        return "local-" + System.currentTimeMillis() / 1000;
    }
}
