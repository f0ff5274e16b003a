/*
 * Fetches product search results for a keyword over HTTP with HttpUnit, parses the JSON reply and
 * turns at most the first four listings into ItemBean objects. getInstance lazily creates one
 * shared instance, and its WebConversation is reused for every request. searchProducts builds the
 * request URL and walks mods.itemlist.data.auctions to read each listing's price and sales count.
 * A listing whose fields fail to parse is skipped. Any other failure is logged, and the list built
 * so far is returned, possibly empty.
 */
package com.pelnevel.data;

import com.weltalix.bean.ItemBean;
import com.meterware.httpunit.HttpUnitOptions;
import com.meterware.httpunit.WebConversation;
import com.meterware.httpunit.WebResponse;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductSearcher {

    private static ProductSearcher instance=null;
    private WebConversation conversation;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public ProductSearcher() {
        conversation = new WebConversation();
        // This HttpUnit option is global, so the reply is taken as plain text with no script run
        // on it.
        HttpUnitOptions.setScriptingEnabled(false);
    }

    public static ProductSearcher getInstance() {
        if (instance == null) {
            instance = new ProductSearcher();
        }
        return instance;
    }

    public final List searchProducts(String keyword) {
        List listTB = new ArrayList();
        // The sort order is fixed and fills the sort=%s slot in the URL.
        String sort="default";
        // The keyword is URL-encoded as UTF-8, as ie=utf8 says, so characters such as "&" or "%"
        // stay inside q.
        // The search address can be pointed elsewhere with the system property search.url.
        String url = String.format(System.getProperty("search.url", "https://s.taobao.com/search")
                + "?data-key=s&data-value=0&q=%s&style=grid&ie=utf8&sort=%s&ajax=true",
                URLEncoder.encode(keyword, StandardCharsets.UTF_8),sort);
        try {
            WebResponse response = conversation.getResponse(url);
            // A reply that is not JSON, or that lacks any object on the path below, throws and
            // ends in the outer catch.
            JSONObject jsonObj = new JSONObject(response.getText());
            JSONObject mods = jsonObj.getJSONObject("mods");
            JSONObject itemlist = mods.getJSONObject("itemlist");
            JSONObject data = itemlist.getJSONObject("data");
            JSONArray auctions = data.getJSONArray("auctions");

            // only the first four results are used
            for (int i = 0; i < auctions.length(); i++) {
                if(i>=4){
                    break;
                }
                JSONObject auction = auctions.getJSONObject(i);
                try {
                    ItemBean itemtb = new ItemBean();
                    // The stored name is the search keyword, not the listing's own title.
                    itemtb.setName(keyword);
                    itemtb.setAmount(auction.getDouble("view_price"));
                    // Both suffixes are removed so Integer.parseInt sees digits only, e.g.
                    // "120人付款" gives 120; any other text throws, and that listing alone is
                    // dropped.
                    itemtb.setCount(Integer.parseInt(auction.getString("view_sales"). replace("人付款", ""). replace("人收货", "")));
                    listTB.add(itemtb);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception ex) {
            Logger.getLogger(ProductSearcher.class.getName()).log(Level.SEVERE, null, ex);
        }

        return listTB;
    }

    private WebConversation getConversation() {
        return conversation;
    }

    private void setConversation(WebConversation conversation) {
        this.conversation = conversation;
    }
}
