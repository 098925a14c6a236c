/*
 * Subtype of ActInfo that declares no members of its own.
 */
package app.dalvivel.act;

public interface OtherActInfo extends ActInfo{

}
