/*
 * Renders news messages in the chat list as centered cards without a portrait. newView inflates
 * the item layout and stores a NewsViewHolder as the view's tag. bindView then fills that holder
 * from the message. It picks a single-article layout, or a multi-article layout when the message
 * carries a JSON list of child items. Cover images load asynchronously through the shared
 * ImageLoader, and ImageLoadListener calls showImage only if the row still shows that url. Every
 * clickable part of the card routes its url through createUrlListener to urlHandler.
 */
package com.ralsanex.fj.rongCloud.messages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.quademex.utils.AppUtils;

import com.alibaba.fastjson.JSON;
import com.ralsanex.fj.R;
import com.ralsanex.fj.rongCloud.RongImManager;
import com.ralsanex.fj.rongCloud.adapter.PushNewsAdapter;
import com.ralsanex.fj.rongCloud.bean.PushNewsEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@ProviderTag(messageContent = NewsMessage.class, showPortrait = false, centerInHorizontal = true)
public class NewsMessageProvider extends IContainerItemProvider.MessageProvider {
    /**
     * Left package-visible because UrlClickListener reads it on each click to open the url.
     */
    RongImManager urlHandler;
    private Context context;
    /**
     * Built once in the constructor and reused for every load: a placeholder shows while loading
     * and a failure image on error. Results are cached in memory and on disk, and RGB_565 stores 2
     * bytes per pixel instead of ARGB_8888's 4.
     */
    private DisplayImageOptions imageOptions;

    /**
     * The casts in these overrides rely on the ProviderTag above, which registers this provider
     * for NewsMessage content only.
     */
    @Override
    public void bindView(View v, int position, MessageContent data, UIMessage item) {
        bindNewsView(v, position, (NewsMessage) data, item);
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        return buildSummary((NewsMessage) data);

    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        onNewsItemClick(view, position, (NewsMessage) content, message);
    }

    @Override
    public void onItemLongClick(View view, int position, MessageContent content, UIMessage message) {
        onNewsItemLongClick(view, position, (NewsMessage) content, message);
    }


    /**
     * context serves system services, dip conversion and the child adapters; urlHandler receives
     * every url tapped in a card.
     */
    public NewsMessageProvider(Context context, RongImManager urlHandler) {
        this.context = context;
        this.urlHandler = urlHandler;
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.image_loading)
                .showImageOnFail(R.mipmap.image_load_fail)
                .cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Expects v to come from newView, since the holder is read from its tag; a null message leaves
     * the row untouched. Rows are recycled, so visibility, the image tag and the child adapter are
     * set again on every call.
     */
    public void bindNewsView(View v, int position, NewsMessage content, UIMessage data) {
        NewsViewHolder holder = (NewsViewHolder) v.getTag();
        if (content != null) {
            if (!TextUtils.isEmpty(content.getTitle())) {
                holder.titleView.setText(content.getTitle());
                // Both views get the title; the visibility step at the end shows titleView for a
                // single article and subtitleView for a multi-article card.
                holder.subtitleView.setText(content.getTitle());
            }
            // The date is read as epoch milliseconds, and an empty value or "0" means no date; the
            // same test decides dateView's visibility further down. A value that fails to parse is
            // printed and leaves dateView as it was.
            if (!TextUtils.isEmpty(content.getDate()) && !"0".equals(content.getDate())) {
                try {
                    Date date = new Date(Long.parseLong(content.getDate()));
                    SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
                    holder.dateView.setText(format.format(date));
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }
            }
            if (!TextUtils.isEmpty(content.getIntro())) {
                holder.tagView.setText(content.getTag());
                // For tag "Hot" and intro "news" the text is "Hot news", and the span over
                // characters 0 to 3 draws the tag transparent. The tag still takes up its width at
                // the start of the intro but is not seen; tagView holds the visible copy.
                SpannableStringBuilder builder = new SpannableStringBuilder(content.getTag() + " " + content.getIntro());
                builder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, content.getTag().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.introView.setText(builder);
                holder.introView.setOnClickListener(createUrlListener(content.getUrl()));
            }
            // Pictures are optional: an empty picurl hides the image area and, further down, shows
            // imageLineView instead.
            holder.imageLayout.setVisibility(TextUtils.isEmpty(content.getPicurl()) ? View.GONE : View.VISIBLE);
            // The url bound last: a row rebound before an earlier load ends ignores that image.
            holder.imageView.setTag(content.getPicurl());
            if (!TextUtils.isEmpty(content.getPicurl())) {
                // The load finishes asynchronously; ImageLoadListener compares the finished url
                // with the tag set just above before calling showImage.
                ImageLoader.getInstance().loadImage(content.getPicurl(), imageOptions, new ImageLoadListener(this, holder));
                holder.imageView.setOnClickListener(createUrlListener(content.getUrl()));
            }
            holder.imageView.setVisibility(TextUtils.isEmpty(content.getPicurl()) ? View.GONE : View.VISIBLE);
            holder.readAllView.setOnClickListener(createUrlListener(content.getUrl()));
            boolean isMulti = false;
            // Cleared first so a recycled row never keeps the child items of the message it showed
            // before.
            holder.childList.setAdapter(null);
            if (!TextUtils.isEmpty(content.getMulti())) {
                // multi holds a JSON array of PushNewsEntity objects; a null or empty result keeps
                // the single-article layout.
                List<PushNewsEntity> childList = JSON.parseArray(content.getMulti(), PushNewsEntity.class);
                if (childList != null && childList.size() > 0) {
                    isMulti = true;
                    holder.childList.setAdapter(new PushNewsAdapter(context, childList));
                    holder.childList.setOnItemClickListener(new ChildItemClickListener(this, content));
                }

            }
            // Multi-article cards show the subtitle and child list; single-article cards show the
            // title, intro, tag, date and read-all link instead.
            holder.introView.setVisibility(isMulti ? View.GONE : View.VISIBLE);
            holder.tagView.setVisibility(isMulti ? View.GONE : View.VISIBLE);
            holder.titleView.setVisibility(isMulti ? View.GONE : View.VISIBLE);
            holder.subtitleView.setVisibility(isMulti ? View.VISIBLE : View.GONE);
            holder.imageLineView.setVisibility(TextUtils.isEmpty(content.getPicurl()) ? View.VISIBLE : View.GONE);
            holder.dateView.setVisibility(!isMulti && !TextUtils.isEmpty(content.getDate()) && !"0".equals(content.getDate()) ? View.VISIBLE : View.GONE);
            holder.readAllView.setVisibility(isMulti ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The conversation-list summary is the title alone.
     */
    public Spannable buildSummary(NewsMessage message) {
        return new SpannableString(message.getTitle());
    }


    /**
     * Left empty, like the long-click handler: taps are handled by the listeners that bindNewsView
     * sets on the intro, image, read-all view and child list.
     */
    public void onNewsItemClick(View v, int position, NewsMessage data, UIMessage message) {

    }

    public void onNewsItemLongClick(final View view, int position, NewsMessage data, UIMessage message) {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent; the holder caches each child lookup so binding needs no
        // findViewById calls.
        View result = LayoutInflater.from(context).inflate(R.layout.item_newsmessage, null);
        NewsViewHolder holder = new NewsViewHolder();
        holder.imageView = (ImageView) result.findViewById(R.id.item_news_message_image);
        holder.titleView = (TextView) result.findViewById(R.id.item_news_message_title);
        holder.subtitleView = (TextView) result.findViewById(R.id.item_news_message_subtitle);
        holder.introView = (TextView) result.findViewById(R.id.item_news_message_context);
        holder.tagView = (TextView) result.findViewById(R.id.item_news_message_tag);
        holder.dateView = (TextView) result.findViewById(R.id.item_news_message_date);
        holder.imageLayout = result.findViewById(R.id.item_news_message_image_layout);
        holder.readAllView = result.findViewById(R.id.item_news_message_readAll);
        holder.childList = (ListView) result.findViewById(R.id.item_news_message_child_list);
        holder.imageLineView = (ImageView) result.findViewById(R.id.item_news_message_image_line);
        result.setTag(holder);
        return result;
    }

    /**
     * Sizes the image to the card width while keeping the bitmap's aspect ratio.
     */
    public void showImage(Bitmap bitmap, NewsViewHolder holder) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width;
        // A width of 0 means the container has not been measured yet, so the width is taken as the
        // screen width minus 40dp.
        if (holder.imageLayout.getWidth() != 0) {
            width = holder.imageLayout.getWidth();
        } else {
            width = wm.getDefaultDisplay().getWidth() - AppUtils.dipToPx(context, 40);
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Integer arithmetic: an 800x600 bitmap in a 1000px card gives 600 * 1000 / 800 = 750px
        // high, with any remainder dropped.
        int height = bitmap.getHeight() * width / bitmap.getWidth();
        // Each LayoutParams type has to match the parent holding the view in item_newsmessage:
        // FrameLayout for the image, LinearLayout for its container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        holder.imageView.setLayoutParams(params);
        holder.imageView.setImageBitmap(bitmap);
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(width, height);
        holder.imageLayout.setLayoutParams(imageLayoutParams);
    }

    /**
     * Each click passes this url to urlHandler.openNewsUrl.
     */
    View.OnClickListener createUrlListener(final String url) {
        return new UrlClickListener(this, url);
    }

    /**
     * One per inflated row, stored as the row's tag so bindNewsView and ImageLoadListener reach
     * the same views.
     */
    class NewsViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView subtitleView;
        TextView introView;
        TextView tagView;
        TextView dateView;
        View readAllView;
        View imageLayout;
        ListView childList;
        ImageView imageLineView;
    }
}
