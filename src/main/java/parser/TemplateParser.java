package parser;

import com.talsara.wodeshaoyang.data.PublicTplsEntity;
import com.talsara.wodeshaoyang.data.SignBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;

import java.util.List;

import app.analytics.TakeawayCartHelper;

/**
 * Turns the page templates of a takeaway home reply into list rows, with the user's sign list as
 * the data of the sign template.
 */
public class TemplateParser {

    public static List<ProductIndexEntity> parseTemplates(List<PublicTplsEntity> tpls, List<SignBean> userSign) {
        return TakeawayCartHelper.buildProductIndexListWithData(tpls, (List) userSign);
    }
}
