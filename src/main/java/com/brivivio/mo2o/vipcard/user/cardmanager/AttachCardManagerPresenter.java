/*
 * Declares an empty class with no fields or methods here.
 */
package com.brivivio.mo2o.vipcard.user.cardmanager;

public class AttachCardManagerPresenter {
}
