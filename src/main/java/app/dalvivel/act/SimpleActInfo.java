/*
 * Subtype of ActInfo that declares no extra methods.
 */
package app.dalvivel.act;

public interface SimpleActInfo extends ActInfo{

}
