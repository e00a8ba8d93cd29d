/*
 * Parses the feed file with the same namespace-aware SAX setup that CheckVersion uses. It checks
 * every field of the update item and of the second of two promotion items, including the integer
 * fields and the store.
 */
package cn.solrelin.checkversion.util;

import static org.junit.Assert.assertEquals;

import cn.solrelin.checkversion.item.PromotionItem;
import cn.solrelin.checkversion.item.UpdateItem;

import java.io.File;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class RssKeywordParserTest
{
	@Test
	public void parsesUpdateAndPromotionItems() throws Exception
	{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Matches CheckVersion's setup; without it localName is not filled and the parser would
		// route no text.
		factory.setNamespaceAware(true);
		RssKeywordParser parser = new RssKeywordParser();
		factory.newSAXParser().parse(new File("stubs/version.xml"), parser);

		UpdateItem update = parser.getUpdateInfo();
		assertEquals("Version 1.1", update.getTitle());
		assertEquals("http://localhost:8080/unblock.apk", update.getLink());
		assertEquals("New levels and cars.", update.getDescription());
		assertEquals(1, update.getStatus());
		assertEquals(1, update.getDisplay());

		assertEquals(2, parser.getArrPromotion().size());
		// Index 1 checks that promotion fields land on the second item rather than the first.
		PromotionItem item = parser.getArrPromotion().get(1);
		assertEquals("Traffic Jam", item.getTitle());
		assertEquals("http://localhost:8080/traffic.apk", item.getLink());
		assertEquals("Clear the road.", item.getDescription());
		assertEquals(100, item.getWidth());
		assertEquals(50, item.getHeight());
		assertEquals(30, item.getX());
		assertEquals(40, item.getY());
		assertEquals("web", item.getStore());
	}
}
