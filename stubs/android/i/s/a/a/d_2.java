// Stand-in for the vendor video-upload SDK, kept under the obfuscated names the app's code uses
// (i.s.a.a.*), written from its callers (app/upload/posting/PostingManager,
// app/client/feature/module/post/PostingManager).
// The upload result: a code (0 success), b video id, c video URL, d cover URL, e message.
package i.s.a.a;

public class d_2 {
    public int a;
    public String b;
    public String c;
    public String d;
    public String e;
}
