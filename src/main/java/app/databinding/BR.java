/*
 * Plain int constants, numbered from 0 to 27 with no gaps and each value used once. An id stands
 * for exactly one property or variable name.
 */
package app.databinding;

/**
 * Ids of the bindable properties and layout variables, as passed to notifyPropertyChanged and
 * setVariable. 0 to 14 keep the numbering of android.databinding.DataBinderMapper's BR names.
 */
public class BR {
  /**
   * Id 0, used with notifyPropertyChanged to signal that every bindable property may have changed.
   */
  public static final int _all = 0;

  public static final int benefit_state = 1;

  public static final int buyCars = 2;

  public static final int cardManagerEntity = 3;

  public static final int colorIndex = 4;

  public static final int generalEntity = 5;

  public static final int itemShopPayEntity = 6;

  public static final int messageCounts = 7;

  public static final int praise_count = 8;

  public static final int preferentialInfoEntity = 9;

  public static final int shopPayAfterEntity = 10;

  public static final int shopPayEntity = 11;

  public static final int staffCardDetailEntity = 12;

  public static final int task_state = 13;

  public static final int transactionDetailEntity = 14;

  /**
   * 15 to 27 continue the numbering after 14. A new id has to take an unused number, since two
   * names with one value could not be told apart.
   */
  public static final int amount = 15;

  public static final int cardManager = 16;

  public static final int detail = 17;

  public static final int entity = 18;

  public static final int item = 19;

  public static final int points = 20;

  public static final int preferentialInfo = 21;

  public static final int price = 22;

  public static final int scurrencyAmount = 23;

  public static final int shopPay = 24;

  public static final int transactionDetail = 25;

  public static final int userInfo = 26;

  public static final int userInfos = 27;
}
