// Stand-in for the vendor video-upload SDK (com.ketangabc.liteuploadsdk), kept under the
// obfuscated class names the app's code uses, written from its caller (UploadService).
// The upload result: a code (0 success), c token, d file URL, e file key.
package com.ketangabc.liteuploadsdk.videoupload.b;

public class c {
    public int a;
    public String c;
    public String d;
    public String e;
}
