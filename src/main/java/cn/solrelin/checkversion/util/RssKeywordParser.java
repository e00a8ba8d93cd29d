/*
 * SAX handler that fills one UpdateItem from the channel's top-level link, status, description and
 * title elements, and builds a PromotionItem for each item inside a promotion element.
 * startElement creates the objects and records the current tag. characters routes text by that tag
 * and by whether parsing is inside promotion. endElement clears the tag and appends each finished
 * item. Callers read the results through the two getters after parsing ends; each stays null if
 * its element never appeared.
 */
package cn.solrelin.checkversion.util;

import cn.solrelin.checkversion.item.PromotionItem;
import cn.solrelin.checkversion.item.UpdateItem;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RssKeywordParser extends DefaultHandler
{
	/**
	 * True between promotion's start and end tags; it decides whether text fills promotion items
	 * or the update item, so a title inside promotion is not written to updateItem.
	 */
	private boolean bPromotion;
	private UpdateItem updateItem;
	private PromotionItem promotionItem;
	private ArrayList<PromotionItem> arrPromotion;

	/**
	 * Name of the most recently opened element, reset to empty at every end tag so whitespace
	 * between elements matches no branch.
	 */
	private String sCurTag;

	public RssKeywordParser()
	{
	}

	public UpdateItem getUpdateInfo()
	{
		return this.updateItem;
	}

	public ArrayList<PromotionItem> getArrPromotion()
	{
		return arrPromotion;
	}

	public void startDocument() throws SAXException
	{
		sCurTag = "";
		bPromotion = false;
	}

	public void endDocument() throws SAXException
	{
	}

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException
	{
		if ("channel".equals(localName))
		{
			// Text for status, link, description, title and display is written to this object, so
			// channel has to open before any of those elements.
			updateItem = new UpdateItem();
		}
		else if ("promotion".equals(localName))
		{
			// A new list is made on every promotion element, so a second promotion block replaces
			// the items collected from the first.
			this.arrPromotion = new ArrayList<PromotionItem>();
			bPromotion = true;
		}
		else if ("item".equals(localName))
		{
			promotionItem = new PromotionItem();
		}
		
		sCurTag = localName;
	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException
	{
		if ("promotion".equals(localName))
		{
			bPromotion = false;
		}
		else if ("item".equals(localName))
		{
			// Appends the item created at the matching start tag; this relies on item elements
			// sitting inside promotion, where the list has been created.
			arrPromotion.add(promotionItem);
		}
		
		sCurTag = "";
	}

	/**
	 * The text of one element can arrive over several calls, so string fields are concatenated
	 * onto their current value while numeric fields are parsed from each chunk alone.
	 */
	public void characters(char ch[], int start, int length)
	{
		if (bPromotion)
		{
			if ("display".equals(sCurTag))
			{
				// display sits inside promotion but is stored on the update item, not on a
				// promotion item.
				updateItem.setDisplay(Integer.parseInt(new String(ch, start, length))); 
			}
			else if ("title".equals(sCurTag))
			{
				String s = new String(ch, start, length);
				promotionItem.setTitle(promotionItem.getTitle() + s);
			}
			else if ("link".equals(sCurTag))
			{
				String s = new String(ch, start, length);
				promotionItem.setLink(promotionItem.getLink() + s);
			}
			else if ("description".equals(sCurTag))
			{
				String s = new String(ch, start, length);
				promotionItem.setDescription(promotionItem.getDescription() + s);
			}
			else if ("width".equals(sCurTag))
			{
				promotionItem.setWidth(Integer.parseInt(new String(ch, start, length)));
			}
			else if ("height".equals(sCurTag))
			{
				promotionItem.setHeight(Integer.parseInt(new String(ch, start, length)));
			}
			else if ("position".equals(sCurTag))
			{
				// position holds both coordinates as "x,y"; for example "120,40" sets x to 120 and
				// y to 40.
				String[] arrPosition = new String(ch, start, length).split(",");
				promotionItem.setX(Integer.valueOf(arrPosition[0]));
				promotionItem.setY(Integer.valueOf(arrPosition[1]));
			}
			else if ("store".equals(sCurTag))
			{
				String s = new String(ch, start, length);
				promotionItem.setStore(promotionItem.getStore() + s);
			}
				
		}
		else
		{
			if ("link".equals(sCurTag))
			{
				String s = new String(ch, start, length);
				updateItem.setLink(updateItem.getLink() + s);
			}
			else if ("status".equals(sCurTag))
			{
				updateItem.setStatus(Integer.parseInt(new String(ch, start, length)));
			}
			else if ("description".equals(sCurTag))
			{
				String s = new String(ch, start, length);
				updateItem.setDescription(updateItem.getDescription() + s);
			}
			else if ("title".equals(sCurTag))
			{
				String s = new String(ch, start, length);
				updateItem.setTitle(updateItem.getTitle() + s);
			}
		}
	}
}
