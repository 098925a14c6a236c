/*
 * Holds one color option of a goods-list filter, pairing a color's id and name with the id and
 * name of the color category it belongs to, through public fields and plain getters and setters.
 */
package com.brivivio.mo2o.core_model.good.goodlist.property;

public class ColorPropertyEntity
{
	public String color_id;
	public String color_name;
	/**
	 * The category id and name sit beside the color's own id and name, so one object carries both
	 * levels of the color grouping.
	 */
	public String colorcat_id;
	public String colorcat_name;

	/**
	 * 颜色code
	 * @return
	 */
	public String getColor_id()
	{
		return color_id;
	}

	/**
	 * 颜色名称
	 * @return
	 */
	public String getColor_name()
	{
		return color_name;
	}

	/**
	 * 颜色分类id
	 * @return
	 */
	public String getColorcat_id()
	{
		return colorcat_id;
	}

	/**
	 * 颜色分类
	 * @return
	 */
	public String getColorcat_name()
	{
		return colorcat_name;
	}

	public void setColor_id(String color_id)
	{
		this.color_id = color_id;
	}

	public void setColor_name(String color_name)
	{
		this.color_name = color_name;
	}

	public void setColorcat_id(String colorcat_id)
	{
		this.colorcat_id = colorcat_id;
	}

	public void setColorcat_name(String colorcat_name)
	{
		this.colorcat_name = colorcat_name;
	}

}
