/*
 * Holds the asset type ids 1 to 4 and the folder paths, which are built by string concatenation
 * when the class is initialized.
 */
package app.common.data.config;

import android.os.Environment;

/**
 * The asset types of the store and the app folder on external storage where each type's files
 * live. The type ids match the store's ass_type_id and cat_type columns.
 */
public class CollectionTypes {
    public static final int BORDER = 1;
    public static final int FRAME = 2;
    public static final int OVERLAY = 3;
    public static final int STICKER = 4;

    /**
     * Ends with a slash so the folders and file names appended to it join cleanly; the four type
     * folders copy its value at class load and do not follow later changes to it.
     */
    public static String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PhotoEditor/";
    public static String borderFolder = folderPath + "borders/";
    public static String frameFolder = folderPath + "frames/";
    public static String overlayFolder = folderPath + "overlays/";
    public static String stickerFolder = folderPath + "stickers/";
}
