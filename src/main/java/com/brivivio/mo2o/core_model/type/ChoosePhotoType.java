/*
 * Lists the ways a photo can be chosen; get returns both for null or unmatched names.
 */
package com.brivivio.mo2o.core_model.type;

public enum ChoosePhotoType {
    camera, album, both;

    public static ChoosePhotoType get(String type) {
        for (ChoosePhotoType choosePhotoType : values()) {
            if (choosePhotoType.toString().equals(type))
                return choosePhotoType;
        }
        return both;
    }
}
