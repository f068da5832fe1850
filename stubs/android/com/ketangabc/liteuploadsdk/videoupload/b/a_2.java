// Stand-in for the vendor video-upload SDK (com.ketangabc.liteuploadsdk), kept under the
// obfuscated class names the app's code uses, written from its caller (UploadService).
// The upload listener: a(result) at the end, a(total, completed) progress.
package com.ketangabc.liteuploadsdk.videoupload.b;

public interface a_2 {
    void a(c result);

    void a(long total, long completed);
}
