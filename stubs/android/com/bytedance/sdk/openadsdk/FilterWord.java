// Stand-in for the Pangle (CSJ) ads SDK, written from the app's callers: a "not interested" reason.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
}
