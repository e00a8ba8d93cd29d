/*
 * Carries the feed's update offer from the parser to CheckVersion.show. That method reads title,
 * description and link for its dialog and uses status to decide whether to show the dialog at all.
 */
package cn.solrelin.checkversion.item;

/**
 * The update offered by the feed's channel. Text fields start empty because RssKeywordParser appends to them.
 */
public class UpdateItem
{
	private String title = "";
	private String link = "";
	private String description = "";
	/**
	 * The default 0 makes CheckVersion show no dialog.
	 */
	private int status;
	private int display;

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

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public int getDisplay()
	{
		return display;
	}

	public void setDisplay(int display)
	{
		this.display = display;
	}
}
