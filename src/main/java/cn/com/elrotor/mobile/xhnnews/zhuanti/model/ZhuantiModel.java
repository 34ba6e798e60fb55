/*
 * Loads a topic in two phases: cache first, then network. loadZhuanti reads the cached Zhuanti row
 * by id, expands its stored JSON into tag and banner lists, starts a network request, and returns
 * the cached row, possibly null, at once. The response arrives later in ZhuantiObserver, which
 * unwraps it and converts it with convertToZhuanti. It saves the result to the database and only
 * then calls the caller's callback. convertToZhuanti writes the lists as JSON and runs the same
 * parseZhuantiData step, so fresh and cached objects carry the same in-memory lists.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.model;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_banner;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnnews.zhuanti.api.ZhuantiApi;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.XhnCloudZhuantiPackage;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti_Data;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti_Tag;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti_banner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class ZhuantiModel extends BaseModel {
	/**
	 * The context is kept for NewsDBHelper lookups in loadZhuanti and saveZhuanti.
	 */
	public ZhuantiModel(Context context) {
		this.context = context;
	}

	/**
	 * 读取专题内容
	 */
	public Zhuanti loadZhuanti(int zhuantiId, BaseCallbackInterface<Xhn_Zhuanti> callbackInterface, String from) {
		{

			// 本地读取
			RuntimeExceptionDao<Zhuanti, Integer> dbDao = NewsDBHelper.getInstance(context).getDBDao(Zhuanti.class);
			// queryForId returns null when no row exists; parseZhuantiData skips null, and the
			// caller then receives null.
			Zhuanti zhuanti = dbDao.queryForId(zhuantiId); // 读取缓存内容
			parseZhuantiData(zhuanti);
			// sIsXinhunan picks the endpoint; the from argument is used only by the other branch.
			if (BaseApplication.sIsXinhunan)
				ZhuantiApi.getZhuanti(zhuantiId, new ZhuantiObserver(this, callbackInterface));
			else ZhuantiApi.getZhuantiFromUrl(zhuantiId, new ZhuantiObserver(this, callbackInterface), from);
			// Returns before the network call completes; fresh data arrives only through
			// callbackInterface.
			return zhuanti;
		}
	}


	/**
	 * Rebuilds tagList from the data JSON and bannerList from the banner JSON. Either list is left
	 * as it was when its JSON string is null or empty.
	 */
	private void parseZhuantiData(Zhuanti zhuanti) {
		if (zhuanti != null) {
			if (!TextUtils.isEmpty(zhuanti.data)) {
				List<Xhn_Zhuanti_Data> xhnList = new Gson().fromJson(zhuanti.data, new TypeToken<List<Xhn_Zhuanti_Data>>() {
				}.getType());
				List<Zhuanti_tag> zhuantiTags = new ArrayList<>();
				// Each decoded data entry becomes one Zhuanti_tag carrying the tag id, name and
				// count, plus its parsed news items.
				for (int j = 0; j < xhnList.size(); j++) {
					Xhn_Zhuanti_Data item = xhnList.get(j);
					Zhuanti_tag zhuanti_tag = new Zhuanti_tag();
					List<News_list> newsList = new ArrayList<>();
					zhuanti_tag.TagID = item.getTagId();
					zhuanti_tag.TagName = item.getTagName();
					zhuanti_tag.Cnt = item.getCount();
					for (int k = 0; k < item.getNewsList().size(); k++) {
						// Each news entry is parsed into a new Zhuanti_data with the tag id; zt is
						// then forced to 1 on every child.
						Zhuanti_data zhuanti_data = (Zhuanti_data) News_list.parseNewsItem(new Zhuanti_data(), item.getNewsList().get(k), zhuanti_tag.TagID, true);
						zhuanti_data.zt = 1;
						newsList.add(zhuanti_data);
						// 仅在有子条目时设置列表
						zhuanti_tag.list = newsList;
					}

					// Tags with no news are still added, so the adapter gets a row for them.
					zhuantiTags.add(zhuanti_tag);
				}

				zhuanti.tagList = zhuantiTags;
			}

			if (!TextUtils.isEmpty(zhuanti.banner)) {
				List<Xhn_Zhuanti_banner> xhnbanner = new Gson().fromJson(zhuanti.banner, new TypeToken<List<Xhn_Zhuanti_banner>>() {
				}.getType());
				List<Zhuanti_banner> zhuantiBanners = new ArrayList<>();
				for (int i = 0; i < xhnbanner.size(); i++) {
					Xhn_Zhuanti_banner xhnbannerItem = xhnbanner.get(i);
					Zhuanti_banner zhuanti_banner = new Zhuanti_banner();
					zhuanti_banner.ImgUrl = xhnbannerItem.picture;
					// A null or non-numeric ID throws NumberFormatException here, which stops the
					// whole parse.
					zhuanti_banner.adID = Integer.parseInt(xhnbannerItem.id);
					zhuanti_banner.classid = xhnbannerItem.classId;
					zhuanti_banner.ADName = xhnbannerItem.title;
					zhuanti_banner.LinkUrl = xhnbannerItem.url;
					zhuanti_banner.ADType = xhnbannerItem.isAtlas;
					zhuanti_banner.zt = xhnbannerItem.zhuantiType;
					if (xhnbannerItem.replyCount != null) {
						zhuanti_banner.reply = String.valueOf(xhnbannerItem.replyCount);
					}
					if (xhnbannerItem.tag != null) zhuanti_banner.tag = xhnbannerItem.tag;
					zhuantiBanners.add(zhuanti_banner);
				}
				zhuanti.bannerList = zhuantiBanners;
			}
		}
	}

	/**
	 * Bridges network results to the caller's callback and persists successful topics before
	 * reporting them.
	 */
	private class ZhuantiObserver extends NetworkObserver {

		private BaseCallbackInterface<Xhn_Zhuanti> callback;

		public ZhuantiObserver(BaseModel baseModel, BaseCallbackInterface<Xhn_Zhuanti> callback) {
			super(baseModel);
			this.callback = callback;
		}

		@Override
		public void onSuccess(Object o) {
			handleResult((BaseBean) o);
		}

		public void handleResult(BaseBean baseBean) {
			Xhn_Zhuanti xhnZhuanti = null;
			// Accepts either a direct Xhn_Zhuanti or one wrapped in XhnCloudZhuantiPackage; any
			// other bean leaves xhnZhuanti null, and the callback still receives that null.
			if (baseBean instanceof Xhn_Zhuanti) {
				xhnZhuanti = (Xhn_Zhuanti) baseBean;
			} else if (baseBean instanceof XhnCloudZhuantiPackage) {
				xhnZhuanti = ((XhnCloudZhuantiPackage) baseBean).zhuanti;
			}

			if (xhnZhuanti != null) {
				// The converted row is attached to the response, so the callback gets both the raw
				// response and the parsed lists.
				xhnZhuanti.zhuanti = convertToZhuanti(xhnZhuanti);
				saveZhuanti(xhnZhuanti.zhuanti);
			}
			callback.onSuccess(xhnZhuanti);
		}

		@Override
		public void onFailure(BaseBean baseBean) {
			// The failure bean is wrapped in an Xhn_Zhuanti so the callback keeps a single type.
			callback.onFailure(new Xhn_Zhuanti(baseBean));
		}

		@Override
		public void onFinish() {
			callback.onFinish();
		}
	}

	/**
	 * 转换为zhuanti的数据结构
	 */
	private Zhuanti convertToZhuanti(Xhn_Zhuanti xhnZhuanti) {
		// Scalar fields are copied directly, while tags, data and banners are stored as JSON
		// strings. A null list leaves its column unset.
		Zhuanti zhuanti = new Zhuanti();

		zhuanti.descriptions = xhnZhuanti.descriptions;
		zhuanti.id = xhnZhuanti.id;
		zhuanti.picurl = xhnZhuanti.picUrl;
		zhuanti.title = xhnZhuanti.title;
		zhuanti.url = xhnZhuanti.url;
		if (xhnZhuanti.getTags() != null) {
			List<Xhn_Zhuanti_Tag> tagList = xhnZhuanti.getTags();
			zhuanti.tag = new Gson().toJson(tagList, new TypeToken<List<Xhn_Zhuanti_Tag>>() {
			}.getType());
		}
		if (xhnZhuanti.getData() != null) {
			List<Xhn_Zhuanti_Data> dataList = xhnZhuanti.getData();
			zhuanti.data = new Gson().toJson(dataList, new TypeToken<List<Xhn_Zhuanti_Data>>() {
			}.getType());
		}
		if (xhnZhuanti.getBanners() != null) {
			List<Xhn_Zhuanti_banner> bannerList = xhnZhuanti.getBanners();
			zhuanti.banner = new Gson().toJson(bannerList, new TypeToken<List<Xhn_Zhuanti_banner>>() {
			}.getType());
		}

		int zhuantiHeadType = xhnZhuanti.headType;
		zhuanti.headType = zhuantiHeadType;
		// Video is stored only for head type 1; for example, head type 0 with a video present
		// drops the video.
		if (xhnZhuanti.video != null && zhuantiHeadType == 1) {
			zhuanti.video = GsonUtils.toJson(xhnZhuanti.video);
		}

		// Parses the JSON just written, so the returned object has the same tagList and bannerList
		// that loadZhuanti builds from the cache.
		parseZhuantiData(zhuanti);

		return zhuanti;
	}


	/**
	 * 保存相关内容到DB中去
	 *
	 */
	private void saveZhuanti(Zhuanti zhuanti) {
		if (zhuanti == null) {
			return;
		}

		// 查询
		RuntimeExceptionDao<Zhuanti, Integer> zhuantiDbDao = NewsDBHelper.getInstance(context).getDBDao(Zhuanti.class);

		// An existing row is rewritten only when Zhuanti.equals reports a difference; a missing
		// row is created.
		Zhuanti oldZhuanti = zhuantiDbDao.queryForId(zhuanti.id);
		if (oldZhuanti != null) {
			if (!zhuanti.equals(oldZhuanti)) {
				zhuantiDbDao.update(zhuanti);
			}
		} else {
			zhuantiDbDao.create(zhuanti);
		}
	}

}
