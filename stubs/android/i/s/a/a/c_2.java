// Stand-in for the vendor video-upload SDK, kept under the obfuscated names the app's code uses
// (i.s.a.a.*), written from its callers (app/upload/posting/PostingManager,
// app/client/feature/module/post/PostingManager).
// The upload parameters: a signature, b video file path, c cover file path (optional).
package i.s.a.a;

public class c_2 {
    public String a;
    public String b;
    public String c;
}
