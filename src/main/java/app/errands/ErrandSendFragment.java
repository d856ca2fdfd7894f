package app.errands;

/**
 * 帮我送 page held in the "other" slot of {@link RunErrandsMainFragment}: the same send form as
 * {@link RunErrandsOrderFragment} (addresses, goods, time, tip; runhelpsendorder), as a separate
 * instance that the parent keeps and releases with the others.
 */
public class ErrandSendFragment extends RunErrandsOrderFragment {
}
