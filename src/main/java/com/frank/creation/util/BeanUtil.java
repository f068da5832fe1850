/*
 * Creates and copies the database-backed beans of a creation. Each obtain method builds a bean,
 * inserts it through CreationDbHandle, and links any child rows by setting their baseId to the id
 * of the returned parent. Sticker beans always get a source ImageBean row with them, and creation
 * and paper beans get a cover ImageBean with isComponent 1. The copy methods build fresh rows
 * through the obtain methods and then copy field values, so a copy has its own ids.
 * copySticker(StickerItem) also copies a mirror sticker's child stickers and mirror, then writes
 * the whole result with updateFullSticker.
 */
package com.frank.creation.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.frank.creation.bean.CreationBean;
import com.frank.creation.bean.ImageBean;
import com.frank.creation.bean.MirrorBean;
import com.frank.creation.bean.PaperBean;
import com.frank.creation.bean.StickerBean;
import com.frank.creation.db.CreationDbHandle;
import com.frank.creation.view.StickerItem;

import java.util.ArrayList;
import java.util.List;

public class BeanUtil {

    /**
     * 复制镜像
     */
    public static MirrorBean copyMirrorBean(long baseId, MirrorBean mirrorBean) {
        // A null mirror gives null, so copySticker can pass the queryMirror result straight in.
        if (mirrorBean == null) return null;
        // The copy is inserted first, under the given baseId, so it gets a new id. The width,
        // height and path set next exist only on the returned object, because this method issues
        // no update.
        MirrorBean copyMirror = BeanUtil.obtainMirrorBean(baseId);
        copyMirror.setWidth(mirrorBean.getWidth());
        copyMirror.setHeight(mirrorBean.getHeight());
        copyMirror.setPath(mirrorBean.getPath());
        return copyMirror;
    }

    /**
     * 复制一个StickerBean
     */
    public static StickerBean copySticker(StickerItem stickerItem) {

        StickerBean stickerBean = stickerItem.getResultBean();
        ImageBean stickerBeanImage = stickerItem.getSourceImage();

        // The copy keeps the original's baseId, so it sits under the same parent. Its fields come
        // from the result bean, and its image comes from the item's source image.
        StickerBean copyBean = copyStickerFromItem(stickerBean.getBaseId(), stickerBean, stickerBeanImage);

        if (stickerItem.isMirror()) {
            // Child stickers and the mirror are looked up by the origin bean's id, not the result
            // bean's id.
            long itemId = stickerItem.getOriginBean().get_id();
            List<StickerBean> stickerBeans = CreationDbHandle.queryFullSticker(itemId, true);
            List<StickerBean> result = new ArrayList<>();
            // Children and the mirror are re-parented under the copy's new id, so the original's
            // rows stay untouched.
            long baseId = copyBean.get_id();
            for (StickerBean itemBean : stickerBeans) {
                // Each child's image is queried by that child's own id and copied into the child's
                // new image row.
                StickerBean copy = BeanUtil.copyStickerFromItem(baseId, itemBean, CreationDbHandle.queryImage(itemBean.get_id(), false));
                result.add(copy);
            }
            copyBean.setMirrorBean(BeanUtil.copyMirrorBean(baseId, CreationDbHandle.queryMirror(itemId)));
            copyBean.setStickerList(result);
        }
        // The fields and images set above are only in memory until this call writes the copy.
        CreationDbHandle.updateFullSticker(copyBean);

        return copyBean;
    }

    /**
     * 复制
     */
    public static StickerBean copyStickerFromItem(long baseId, StickerBean copyBean, ImageBean resultImage) {
        // This inserts a new sticker row and an empty image row under baseId. Their ids are kept,
        // and only values are copied in below.
        StickerBean stickerBean = BeanUtil.obtainStickerBean(baseId);
        BeanUtil.copySticker(stickerBean, copyBean);
        // Type is set here because copySticker(dst, source) does not copy it.
        stickerBean.setType(copyBean.getType());

        // Image values are set on the in-memory image bean only. Persisting them is left to the
        // caller, as copySticker does with updateFullSticker.
        String path = resultImage.getPath();
        ImageBean stickerBeanImage = stickerBean.getSourceImage();
        stickerBeanImage.setPath(path);
        stickerBeanImage.setRemotePath(resultImage.getRemotePath());
        stickerBeanImage.setIsComponent(resultImage.getIsComponent());
        stickerBeanImage.setSavePath(resultImage.getSavePath());
        // The bitmap is decoded again from the local path. It is null when that file cannot be
        // decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        stickerBeanImage.setBitmap(bitmap);
        return stickerBean;
    }

    /**
     * 创建一条创作结果
     */
    public static CreationBean obtainCreationWidthCover() {
        // The creation is inserted first so that its id exists to serve as the cover's baseId.
        CreationBean creationBean = CreationDbHandle.insertAndGetCreation(new CreationBean());
        ImageBean cover = new ImageBean();
        cover.setIsComponent(1);
        cover.setBaseId(creationBean.get_id());
        ImageBean coverImage = CreationDbHandle.insertAndGetImageBean(cover);

        creationBean.setCoverImage(coverImage);
        return creationBean;
    }

    /**
     * Inserts an empty image row under baseId and returns the bean that the insert hands back.
     */
    public static ImageBean obtainImageBean(long baseId) {
        ImageBean imageBean = new ImageBean();
        imageBean.setBaseId(baseId);
        return CreationDbHandle.insertAndGetImageBean(imageBean);
    }

    /**
     * 新建一个MirrorBean
     */
    public static MirrorBean obtainMirrorBean(long idRef) {
        MirrorBean mirrorBean = new MirrorBean();
        mirrorBean.setBaseId(idRef);
        return CreationDbHandle.insertAndGetMirrorBean(mirrorBean);
    }

    /**
     * 创建一条包含宽高，Path等信息的镜像
     */
    public static StickerBean obtainMirrorStickerBean(long baseId, int width, int height, String srcPath, String maskImagePath) {
        // The sticker row and its source image row are inserted before any values are set. That is
        // why the three update calls at the end are needed.
        StickerBean stickerBean = BeanUtil.obtainStickerBean(baseId);
        stickerBean.setIsMirror(1);
        // The mirror hangs off the new sticker's id, not off baseId.
        MirrorBean mirrorBean = BeanUtil.obtainMirrorBean(stickerBean.get_id());
        mirrorBean.setWidth(width);
        mirrorBean.setHeight(height);
        mirrorBean.setPath(srcPath);
        stickerBean.setMirrorBean(mirrorBean);
        ImageBean sourceImage = stickerBean.getSourceImage();
        // The mask path goes into the source image's savePath. srcPath goes into the mirror's
        // path.
        sourceImage.setSavePath(maskImagePath);
        CreationDbHandle.updateImage(sourceImage);
        CreationDbHandle.updateMirror(mirrorBean);
        CreationDbHandle.updateSticker(stickerBean);
        return stickerBean;
    }

    /**
     * Inserts the paper, then a cover image with isComponent 1 whose baseId is the paper's new id,
     * and attaches it as the component.
     */
    public static PaperBean obtainPaperWithCover(long baseId) {
        PaperBean bean = new PaperBean();
        bean.setBaseId(baseId);

        PaperBean insertPaperBean = CreationDbHandle.insertAndGetPaper(bean);
        ImageBean cover = new ImageBean();
        cover.setIsComponent(1);
        cover.setBaseId(insertPaperBean.get_id());
        ImageBean insertCoverImageBean = CreationDbHandle.insertAndGetImageBean(cover);

        insertPaperBean.setComponent(insertCoverImageBean);
        return insertPaperBean;
    }

    public static StickerBean obtainStickerBean(long baseId) {
        StickerBean stickerBean = new StickerBean();
        stickerBean.setBaseId(baseId);
        // The sticker is inserted before the image so that its id can serve as the image's baseId.
        StickerBean insert = CreationDbHandle.insertAndGetStickerBean(stickerBean);

        ImageBean imageBean = new ImageBean();
        imageBean.setBaseId(insert.get_id());

        ImageBean insertImage = CreationDbHandle.insertAndGetImageBean(imageBean);
        insert.setSourceImage(insertImage);
        return insert;
    }

    /**
     * Copies the geometry, text and scale fields only. The id, baseId, type and source image of
     * dstBean are left as they are.
     */
    public static void copySticker(StickerBean dstBean, StickerBean source) {
        dstBean.setDstRect(source.getDstRect());
        dstBean.setText(source.getText());
        dstBean.setTextColor(source.getTextColor());
        dstBean.setMatrix(source.getMatrix());
        dstBean.setIsMirror(source.getIsMirror());
        dstBean.setTextColor(source.getTextColor());
        dstBean.setInitWidth(source.getInitWidth());
        dstBean.setMaxWidth(source.getMaxWidth());
        dstBean.setMaxHeight(source.getMaxHeight());
        dstBean.setScaleValue(source.getScaleValue());
        dstBean.setRotateAngle(source.getRotateAngle());
    }
}
