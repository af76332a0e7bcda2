/*
 * Wraps Glide loads into an ImageView, each wrapper choosing the source type, the placeholder, the
 * error drawable and whether to center-crop. The path-based loaders load a local File when the
 * string names one that exists; otherwise they hand the same string to Glide, which may treat it
 * as a URL. Most wrappers catch any exception thrown while setting up the request and only print
 * it, leaving the view as it was. loadPlainImage, loadImageSimple and loadTransformedImage have no
 * catch and let such an exception reach the caller.
 */
package com.dalvalia.wpsoffice.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.config.UrlConfig;

import java.io.File;

public class ImageLoader {

    /**
     * Plain concatenation with no separator inserted between the two parts. A null path gives the
     * base followed by the text "null".
     */
    public static String getImageUrl(String path) {
        return UrlConfig.serverBase + path;
    }

    /**
     * Loads a drawable resource id with no crop, showing ztplacehoder until it is ready.
     */
    public static void loadResImage(Context context, int resId, ImageView imageView) {
        try {
            Glide.with(context)
                .load(resId)
                .placeholder(R.drawable.ztplacehoder)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Center-crops the file. No error drawable is set, so a missing or unreadable file gets no
     * dedicated failure image.
     */
    public static void loadFileImage(Context context, File file, ImageView imageView) {
        try {
            Glide.with(context)
                .load(file)
                .centerCrop()
                .placeholder(R.drawable.ztplacehoder)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageOrFile(Context context, String path, ImageView imageView) {
        try {
            // Null and empty both become "", which never exists as a file, so both fall through to
            // the string load below.
            String imgPath = !TextUtils.isEmpty(path) ? path : "";
            File file = new File(imgPath);
            if (file.exists()) {
                Glide.with(context)
                    .load(file)
                    .placeholder(R.drawable.ztplacehoder)
                    .into(imageView);
            } else {
                Glide.with(context)
                    .load(imgPath)
                    .placeholder(R.drawable.ztplacehoder)
                    .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like loadImageOrFile, but with a placeholder chosen by the caller and only null mapped
     * to "". An empty string passes through unchanged, so the effect is the same.
     */
    public static void loadImageWithPlaceholder(Context context, String path, ImageView imageView, int placeholderId) {
        try {
            String imgPath = (path != null) ? path : "";
            File file = new File(imgPath);
            if (file.exists()) {
                Glide.with(context)
                    .load(file)
                    .placeholder(placeholderId)
                    .into(imageView);
            } else {
                Glide.with(context)
                    .load(imgPath)
                    .placeholder(placeholderId)
                    .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The error drawable placehoder differs from the placeholder ztplacehoder, so a failed load
     * shows a different image from the one shown while loading.
     */
    public static void loadUriImage(Context context, Uri uri, ImageView imageView) {
        try {
            Glide.with(context)
                .load(uri)
                .centerCrop()
                .error(R.drawable.placehoder)
                .placeholder(R.drawable.ztplacehoder)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlImage(Context context, String url, ImageView imageView) {
        try {
            Glide.with(context)
                .load(url)
                .centerCrop()
                .error(R.drawable.placehoder)
                .placeholder(R.drawable.ztplacehoder)
                .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * path is used as given. A null path makes new File throw NullPointerException, which the
     * catch swallows, so nothing is loaded. errorResId is what the view shows when the load fails.
     */
    public static void loadFileOrUrlImage(Context context, String path, ImageView imageView, int errorResId) {
        try {
            File file = new File(path);
            if (file.exists()) {
                Glide.with(context)
                    .load(file)
                    .centerCrop()
                    .error(errorResId)
                    .placeholder(R.drawable.ztplacehoder)
                    .into(imageView);
            } else {
                Glide.with(context)
                    .load(path)
                    .centerCrop()
                    .error(errorResId)
                    .placeholder(R.drawable.ztplacehoder)
                    .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for head images: center-crops and uses the default_head mipmap as the placeholder, with
     * the same file-or-string choice as loadImageOrFile.
     */
    public static void loadHeadImage(Context context, String path, ImageView imageView) {
        try {
            String imgPath = !TextUtils.isEmpty(path) ? path : "";
            File file = new File(imgPath);
            if (file.exists()) {
                Glide.with(context)
                    .load(file)
                    .centerCrop()
                    .placeholder(R.mipmap.default_head)
                    .into(imageView);
            } else {
                Glide.with(context)
                    .load(imgPath)
                    .centerCrop()
                    .placeholder(R.mipmap.default_head)
                    .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No catch here. An exception from Glide setup, such as one raised for a destroyed activity,
     * reaches the caller.
     */
    public static void loadPlainImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.ztplacehoder)
            .into(imageView);
    }

    /**
     * Same as loadHeadImage except that the placeholder is touxiang_icon.
     */
    public static void loadAvatarImage(Context context, String path, ImageView imageView) {
        try {
            String imgPath = !TextUtils.isEmpty(path) ? path : "";
            File file = new File(imgPath);
            if (file.exists()) {
                Glide.with(context)
                    .load(file)
                    .centerCrop()
                    .placeholder(R.drawable.touxiang_icon)
                    .into(imageView);
            } else {
                Glide.with(context)
                    .load(imgPath)
                    .centerCrop()
                    .placeholder(R.drawable.touxiang_icon)
                    .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A path that makes setup throw lands in the catch, which still loads an empty string, through
     * the application so that a context whose screen is gone cannot make it throw again. Both
     * drawable calls use usericon_placehoder, so the view ends on that image whichever one
     * applies.
     */
    public static void loadUserIcon(Context context, String path, ImageView imageView) {
        try {
            // For example, a null path throws NullPointerException right here in new File, which
            // routes it to the catch below.
            File file = new File(path);
            if (file.exists()) {
                Glide.with(context)
                    .load(file)
                    .centerCrop()
                    .error(R.drawable.usericon_placehoder)
                    .placeholder(R.drawable.usericon_placehoder)
                    .into(imageView);
            } else {
                Glide.with(context)
                    .load(path)
                    .centerCrop()
                    .error(R.drawable.usericon_placehoder)
                    .placeholder(R.drawable.usericon_placehoder)
                    .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Glide.with(context.getApplicationContext())
                .load("")
                .centerCrop()
                .error(R.drawable.usericon_placehoder)
                .placeholder(R.drawable.usericon_placehoder)
                .into(imageView);
        }
    }

    /**
     * Sets no placeholder, no error drawable and no crop, so the view keeps its current content
     * until the load completes.
     */
    public static void loadImageSimple(Context context, String url, ImageView imageView) {
        Glide.with(context)
            .load(url)
            .into(imageView);
    }

    /**
     * Transformations apply in the order given: the image is center-cropped first, and
     * RoundCornerTransform with cornerRadius then runs on the cropped result.
     */
    public static void loadTransformedImage(Context context, String url, ImageView imageView, int cornerRadius) {
        Glide.with(context)
            .load(url)
            .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundCornerTransform(cornerRadius))
            .into(imageView);
    }
}
