/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package com.bravirix.beibei.widget.picker;

import androidx.core.content.FileProvider;

public class PickerFileProvider extends FileProvider {
}
