/*
 * Callback interface that delivers a completion count to its implementer.
 */
package com.renviren.ui.v2.creation.music;

import androidx.annotation.Keep;

@Keep
public interface MorePlayCompleteCountListener {
	void complete(int completeCount);
}
