/*
 * Renders a home-page product section as an XBanner of pages. bindItem groups the item's product
 * list into ProductBannerInfo pages of three slots and hands them to the banner along with the
 * page layout. ProductAdapter$1 then fills each page by calling bindProductDetail once per present
 * slot. bindProductDetail sets a card's tag, prices, name and image, and attaches a listener that
 * opens the product link. The view holder sizes the banner from the screen width when it is
 * created.
 */
package com.solrotor.adapter;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hkbn.myaccount.R;
import com.solrotor.models.local.homeitem.HomeProductItem;
import com.solrotor.utils.DimenUtils;
import com.solrotor.views.SquareImageView;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter
  extends BaseRecyclerAdapter<HomeProductItem.HomeProductModel, ProductAdapter.ProductViewHolder>
{
  public ProductAdapter(String language) {}

  @Override
  public final void bindItem(RecyclerView.ViewHolder viewHolder, HomeProductItem.HomeProductModel object)
  {
    ProductViewHolder productViewHolder = (ProductViewHolder)viewHolder;
    HomeProductItem.HomeProductModel itemModel = (HomeProductItem.HomeProductModel)object;
    List<ProductBannerInfo> products = new ArrayList();

    // Each banner page shows up to three products.
    int i = itemModel.getProducts().size() / 3;
    // Round up so that a partial last group still gets a page: 7 products give 7 / 3 = 2 with
    // remainder 1, so 3 pages.
    if (itemModel.getProducts().size() % 3 > 0) {
      i++;
    }
    int maxIndex = itemModel.getProducts().size() - 1;
    // Page j takes indexes 3j, 3j+1 and 3j+2. With 7 products (maxIndex 6), page 2 takes index 6
    // as first; 7 > 6, so second and third stay null, the page is added and the loop ends. An
    // empty list gives zero pages.
    for (int j = 0; j < i; j++) {
      ProductBannerInfo bannerInfo = new ProductBannerInfo();
      bannerInfo.first = itemModel.getProducts().get(j * 3);
      if (j * 3 + 1 > maxIndex) {
        bannerInfo.second = null;
        bannerInfo.third = null;
        products.add(bannerInfo);
        break;
      }
      bannerInfo.second = itemModel.getProducts().get(j * 3 + 1);
      if (j * 3 + 2 > maxIndex) {
        bannerInfo.third = null;
        products.add(bannerInfo);
        break;
      }
      bannerInfo.third = itemModel.getProducts().get(j * 3 + 2);
      products.add(bannerInfo);
    }

    // Each ProductBannerInfo becomes one page inflated from view_product_detail_list; the adapter
    // given to loadImage binds the cards on each page.
    productViewHolder.mBanners.setBannerData(R.layout.view_product_detail_list, products);
    productViewHolder.mBanners.loadImage(new ProductAdapter$1(this));
        productViewHolder.mBanners.setOnItemClickListener(new ProductAdapter$2());
  }

  public static void bindProductDetail(CardView view, HomeProductItem.HomeProductDetailModel product)
    {
        TextView detailTag = view.findViewById(R.id.product_detail_tag);
        TextView detailSalePrice = view.findViewById(R.id.product_detail_sale_price);
        TextView detailPrice = view.findViewById(R.id.product_detail_price);
        TextView detailName = view.findViewById(R.id.product_detail_name);
        SquareImageView detailImg = view.findViewById(R.id.product_detail_img);

    // An empty or null tag is made INVISIBLE, which keeps its space, and its text is cleared so a
    // reused card shows no earlier tag.
    if (TextUtils.isEmpty(product.getTag()))
    {
      detailTag.setVisibility(View.INVISIBLE);
      detailTag.setText("");
    }
    else {
      detailTag.setVisibility(View.VISIBLE);
      detailTag.setText(product.getTag());
    }
    // An empty price uses GONE, so a missing price takes no room in the card.
    detailSalePrice.setVisibility(TextUtils.isEmpty(product.getSale_price()) ? View.GONE : View.VISIBLE);
    detailPrice.setVisibility(TextUtils.isEmpty(product.getPrice()) ? View.GONE : View.VISIBLE);

    detailSalePrice.setText(product.getSale_price());
    detailPrice.setText(product.getPrice());
    // The strike-through flag is explicitly set or cleared on both branches, because the card's
    // paint may still carry a previous product's flags.
    if (product.isStrikethrough())
      detailPrice.getPaint().setFlags(detailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    else {
      detailPrice.getPaint().setFlags(detailPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }
    detailName.setText(product.getProduct_name());

    // A grey placeholder shows until Glide loads the image; fitCenter scales the image to fit
    // inside the square view without cropping.
    Glide.with(view.getContext())
      .load(product.getImgUrl())
      .fitCenter()
      .placeholder(new ColorDrawable(view.getContext().getResources().getColor(R.color.colorGray)))
      .into(detailImg);

    // A new listener is set on each bind and replaces any earlier one on the card.
    view.setOnClickListener(new ProductAdapter$3(view, product));
  }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new ProductViewHolder(inflateItemView(parent, R.layout.item_product_detail));
    }

    /**
     * One banner page. bindItem always fills first from the list, while second and third are null
     * on a short last page.
     */
    public static class ProductBannerInfo
        implements BaseBannerInfo
    {
        public HomeProductItem.HomeProductDetailModel first;
        public HomeProductItem.HomeProductDetailModel second;
        public HomeProductItem.HomeProductDetailModel third;

        @Override
        public Object getXBannerUrl() {
            // The banner's image URL is the first product's image, or null when there is no first
            // product.
            return first != null ? first.getImgUrl() : null;
        }

        @Override
        public String getXBannerTitle() {
            return null;
        }
  }

  public class ProductViewHolder extends RecyclerView.ViewHolder
  {

    @BindView(R.id.home_product_banner)
    XBanner mBanners;

    public ProductViewHolder(@NonNull View itemView)
    {
      super(itemView);
        ButterKnife.bind(this, itemView);
        // Banner height is 110dp for text plus a third of the screen width less 60dp. For example,
        // if dip2px gives 330 for 110dp and 180 for 60dp on a 1080px screen, the height is 330 +
        // (1080 - 180) / 3 = 630.
        int textHeight = DimenUtils.dip2px(itemView.getContext(), 110.0f);
        int carouselHeight = (DimenUtils.getScreenWidth(itemView.getContext()) - DimenUtils.dip2px(itemView.getContext(), 60.0f)) / 3;

        // Computed once per holder in the constructor, so rebinding does not change it.
        mBanners.getLayoutParams().height = textHeight + carouselHeight;
    }
  }
}
