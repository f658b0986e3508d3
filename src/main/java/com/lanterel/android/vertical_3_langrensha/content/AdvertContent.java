/*
 * Response holder: a success flag and the WaquAdvertisement it carries.
 */
package com.lanterel.android.vertical_3_langrensha.content;

import com.lanterel.android.vertical_3_langrensha.ad.model.WaquAdvertisement;

public class AdvertContent {

    public boolean success;
    public WaquAdvertisement waquAdvert;
}
