/*
 * bindViews fills these fields by name, so every field name must be an id in the video_options
 * layout, with the type of the view found there.
 */
package com.syncler.databinding;

import android.view.*;
import android.widget.*;

/** Layout video_options: the TV stream options. */
public class VideoOptionsBinding extends LayoutBinding {
    public TextView hostText, titleText, descriptionText, sizeText, qualityText;
    public ViewGroup tagsGroup;
    public Button playButton, cancelButton, resetButton, libraryButton, shareButton, copyButton, selectFileButton;

    public VideoOptionsBinding(View root) {
        super(root);
        bindViews(root);
    }
}
