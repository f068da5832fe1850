// Stand-in for the vendor video-upload SDK, kept under the obfuscated names the app's code uses
// (i.s.a.a.*), written from its callers (app/upload/posting/PostingManager,
// app/client/feature/module/post/PostingManager).
// The upload listener: a(uploaded, total) progress, a(result) the end.
package i.s.a.a;

public interface b {
    void a(long uploaded, long total);

    void a(d_2 result);
}
