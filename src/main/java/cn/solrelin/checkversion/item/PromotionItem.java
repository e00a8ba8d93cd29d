/*
 * Holds one promotion entry as plain fields with getters and setters. Title, link, description and
 * store are text; width, height, x and y are integers that read 0 until set.
 */
package cn.solrelin.checkversion.item;

/**
 * One item of the feed's promotion block. Text fields start empty because RssKeywordParser appends to them.
 */
public class PromotionItem
{
	private String title = "";
	private String link = "";
	private String description = "";
	private String store = "";
	/**
	 * The parser test expects 100, 50, 30 and 40 for the second item's width, height, x and y.
	 */
	private int width;
	private int height;
	private int x;
	private int y;

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getLink()
	{
		return link;
	}

	public void setLink(String link)
	{
		this.link = link;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getStore()
	{
		return store;
	}

	public void setStore(String store)
	{
		this.store = store;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public int getX()
	{
		return x;
	}

	public void setX(int x)
	{
		this.x = x;
	}

	public int getY()
	{
		return y;
	}

	public void setY(int y)
	{
		this.y = y;
	}
}
