/*
 * Interface for a selectable item that reports its type id, type name and display name.
 */
package com.brivivio.mo2o.core_model.good.goodlist.property;

public interface ItemPropertyItf
{
	public boolean isSelect();

	public void setSelect(boolean isSelect);

	public String getTypeId();

	public String getTypeName();

	public String getName();

}
