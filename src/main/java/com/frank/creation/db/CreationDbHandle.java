/*
 * Persists a tree of creation data through Room DAOs taken from the DbHelper singleton: a creation
 * with its cover image and ordered papers, each paper with background and component images, sound
 * effects and ordered stickers that may hold nested stickers and a mirror. Saving walks the tree
 * top-down, writing each row and stamping children with the parent's id as baseId and their list
 * position as renderIndex. Loading rebuilds the tree by querying children by that parent id and
 * sorting by renderIndex, and deleting walks it bottom-up. init must run before any other call,
 * since every DAO getter goes through DbHelper.getInstance().
 */
package com.frank.creation.db;

import android.app.Application;

import com.frank.creation.bean.CreationBean;
import com.frank.creation.bean.ImageBean;
import com.frank.creation.bean.MirrorBean;
import com.frank.creation.bean.PaperBean;
import com.frank.creation.bean.SoundEffectBean;
import com.frank.creation.bean.StickerBean;
import com.frank.creation.db.bean.CreationWithFull;
import com.frank.creation.db.dao.CommonDao;
import com.frank.creation.db.dao.CreationDao;
import com.frank.creation.db.dao.ImageDao;
import com.frank.creation.db.dao.MirrorDao;
import com.frank.creation.db.dao.PaperDao;
import com.frank.creation.db.dao.SoundEffectDao;
import com.frank.creation.db.dao.StickerDao;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CreationDbHandle {


    /**
     * Children are deleted before their parent: every paper with its stickers, sounds and images,
     * then the cover image, then the creation row. Only objects attached to the bean are removed,
     * so the bean must be loaded in full, for example via getFullCreation, or rows of children it
     * does not hold are left behind.
     */
    public static void deleteCreation(CreationBean bean) {
        if (bean == null) {
            return;
        }

        List<PaperBean> paperBeanList = bean.getPaperList();
        if (paperBeanList != null) {
            for (PaperBean paperBean : paperBeanList) {
                deletePaper(paperBean);
            }
        }

        ImageBean imageBean = bean.getCoverImage();
        if (imageBean != null) {
            getImageDao().delete(imageBean);
        }
        getCreationDao().delete(bean);
    }

    /**
     * paperBean must be non-null, since it is read at once. Stickers and sound effects go first,
     * then the background and component images, and the paper row last.
     */
    public static void deletePaper(PaperBean paperBean) {
        List<StickerBean> stickerBeanList = paperBean.getStickerList();
        if (stickerBeanList != null) {
            for (StickerBean stickerBean : stickerBeanList) {
                deleteStickerBean(stickerBean);
            }
        }

        List<SoundEffectBean> effectBeanList = paperBean.getSoundList();
        if (effectBeanList != null) {
            for (SoundEffectBean effectBean : effectBeanList) {
                deleteSoundEffectBean(effectBean);
            }
        }

        ImageBean imageBean = paperBean.getBackground();
        if (imageBean != null) {
            getImageDao().delete(imageBean);
        }
        imageBean = paperBean.getComponent();
        if (imageBean != null) {
            getImageDao().delete(imageBean);
        }
        getPaperDao().delete(paperBean);
    }

    /**
     * The effect is identified by the pair of its baseId and soundId.
     */
    public static void deleteSoundEffectBean(SoundEffectBean bean) {
        if (bean == null) {
            return;
        }
        getSoundEffectDao().delete(bean.getBaseId(), bean.getSoundId());
    }

    /**
     * Bulk delete by base id; updateFullCreation uses it to clear a paper's effects before writing
     * its list back.
     */
    public static void deleteSoundEffectBeans(long baseId) {
        getSoundEffectDao().delete(baseId);
    }

    public static void insertSoundEffectBean(SoundEffectBean bean) {
        if (bean == null) {
            return;
        }
        getSoundEffectDao().insert(bean);
    }

    /**
     * true inserts and false deletes; both branches ignore a null bean.
     */
    public static void insertOrDelete(SoundEffectBean bean, boolean insert) {
        if (insert) {
            insertSoundEffectBean(bean);
        } else {
            deleteSoundEffectBean(bean);
        }
    }

    /**
     * Upsert keyed on baseId plus soundId: if a row exists, the stored bean merged through its
     * update method is written back; otherwise the incoming bean is inserted as is.
     */
    public static void updateSoundEffect(SoundEffectBean effectBean) {
        if (effectBean == null) {
            return;
        }
        SoundEffectBean stored = getSoundEffectDao().queryStickerBean(
                effectBean.getBaseId(), effectBean.getSoundId());
        if (stored != null) {
            getSoundEffectDao().update(stored.update(effectBean));
        } else {
            getSoundEffectDao().insert(effectBean);
        }
    }

    /**
     * The sticker row is deleted first. Nested stickers are deleted recursively only when isMirror
     * is non-zero, so a non-mirror sticker's list is left alone, and the source image and mirror
     * rows are not deleted here.
     */
    public static void deleteStickerBean(StickerBean stickerBean) {
        if (stickerBean == null) {
            return;
        }
        CreationDbHandle.getStickerDao().delete(stickerBean);

        if (stickerBean.getIsMirror() != 0) {
            List<StickerBean> list = stickerBean.getStickerList();
            if (list != null) {
                for (StickerBean bean : list) {
                    deleteStickerBean(bean);
                }
            }
        }
    }

    public static List<SoundEffectBean> querySoundEffects(long id) {
        return getSoundEffectDao().queryList(id);
    }

    /**
     * Writes an existing tree by update, not insert, so every bean must already carry its id, such
     * as one returned by the insertAndGet methods. List position becomes renderIndex: papers [A,
     * B] give A index 0 and B index 1, which getFullCreation later sorts by.
     */
    public static void updateFullCreation(CreationBean creationBean) {
        if (creationBean == null) {
            return;
        }
        updateCreation(creationBean);
        ImageBean imageBean = creationBean.getCoverImage();
        if (imageBean != null) {
            // The cover is keyed to the creation id with flag 1, the same key queryCreations reads
            // it back with.
            imageBean.setBaseId(creationBean.get_id());
            imageBean.setIsComponent(1);

            updateImage(imageBean);
        }

        List<PaperBean> paperBeans = creationBean.getPaperList();
        if (paperBeans == null) {
            return;
        }

        int N = paperBeans.size();

        for (int i = 0; i != N; i++) {
            PaperBean paperBean = paperBeans.get(i);
            paperBean.setRenderIndex(i);
            updatePaper(paperBean);

            long paperBaseId = paperBean.get_id();
            imageBean = paperBean.getBackground();
            if (imageBean != null) {
                imageBean.setBaseId(paperBaseId);
                // Background is flag 0 and component flag 1 under the same paper id;
                // getFullCreation reads them back with those flags.
                imageBean.setIsComponent(0);
                updateImage(imageBean);
            }

            imageBean = paperBean.getComponent();
            if (imageBean != null) {
                imageBean.setBaseId(paperBaseId);
                imageBean.setIsComponent(1);
                updateImage(imageBean);
            }


            // Effects stored under this paper id are cleared first, then each effect in the list
            // is written back through the upsert.
            CreationDbHandle.deleteSoundEffectBeans(paperBaseId);

            List<SoundEffectBean> list = paperBean.getSoundList();
            if (list != null && !list.isEmpty()) {
                for (SoundEffectBean effectBean : list) {
                    CreationDbHandle.updateSoundEffect(effectBean);
                }
            }

            List<StickerBean> stickerBeans = paperBean.getStickerList();
            // A paper without stickers ends here, its images and sounds already saved.
            if (stickerBeans == null || stickerBeans.isEmpty()) {
                continue;
            }

            int M = stickerBeans.size();

            for (int k = 0; k != M; ++k) {
                StickerBean stickerBean = stickerBeans.get(k);
                stickerBean.setRenderIndex(k);
                updateFullSticker(stickerBean);

                long stickerBaseId = stickerBean.get_id();
                // updateFullSticker has already written this image; it is written again after
                // being stamped with the sticker id and flag 0.
                imageBean = stickerBean.getSourceImage();

                if (imageBean != null) {
                    imageBean.setBaseId(stickerBaseId);
                    imageBean.setIsComponent(0);
                    updateImage(imageBean);
                }
            }
        }
    }

    /**
     * Updates the sticker, its source image and its mirror as they stand, then one level of nested
     * stickers, each given the parent id as baseId and its position as renderIndex. For those
     * children only their row and source image are written; their own mirrors and nested lists are
     * not.
     */
    public static void updateFullSticker(StickerBean stickerBean) {
        if (stickerBean == null) {
            return;
        }

        CreationDbHandle.updateSticker(stickerBean);
        CreationDbHandle.updateImage(stickerBean.getSourceImage());
        CreationDbHandle.updateMirror(stickerBean.getMirrorBean());

        List<StickerBean> stickerBeanList = stickerBean.getStickerList();
        if (stickerBeanList == null || stickerBeanList.isEmpty()) {
            return;
        }

        int N = stickerBeanList.size();
        long baseId = stickerBean.get_id();

        for (int i = 0; i != N; ++i) {
            StickerBean bean = stickerBeanList.get(i);
            bean.setBaseId(baseId);
            bean.setRenderIndex(i);

            CreationDbHandle.updateSticker(bean);

            long subStickerBaseId = bean.get_id();
            ImageBean imageBean = bean.getSourceImage();
            if (imageBean != null) {
                imageBean.setBaseId(subStickerBaseId);
                imageBean.setIsComponent(0);
                CreationDbHandle.updateImage(imageBean);
            }
        }
    }

    public static void updateCreation(CreationBean bean) {
        CreationDbHandle.getCreationDao().update(bean);
    }

    public static void updatePaper(PaperBean bean) {
        CreationDbHandle.getPaperDao().update(bean);
    }

    public static void updateMirror(MirrorBean bean) {
        if (bean == null) {
            return;
        }
        CreationDbHandle.getMirrorDao().update(bean);
    }

    public static void updateSticker(StickerBean bean) {
        CreationDbHandle.getStickerDao().update(bean);
    }

    public static void updateImage(ImageBean bean) {
        if (bean == null) {
            return;
        }
        CreationDbHandle.getImageDao().update(bean);
    }

    /**
     * The result is read back via getLastBean rather than being the argument, so callers should
     * use the returned bean for its id; the other insertAndGet methods work the same way.
     */
    public static CreationBean insertAndGetCreation(CreationBean bean) {
        CreationDbHandle.getCreationDao().insert(bean);
        return CreationDbHandle.getCreationDao().getLastBean();
    }

    public static PaperBean insertAndGetPaper(PaperBean bean) {
        CreationDbHandle.getPaperDao().insert(bean);
        return CreationDbHandle.getPaperDao().getLastBean();
    }

    public static StickerBean insertAndGetStickerBean(StickerBean bean) {
        CreationDbHandle.getStickerDao().insert(bean);
        return CreationDbHandle.getStickerDao().getLastBean();
    }

    public static ImageBean insertAndGetImageBean(ImageBean bean) {
        CreationDbHandle.getImageDao().insert(bean);
        return CreationDbHandle.getImageDao().getLastBean();
    }

    public static MirrorBean insertAndGetMirrorBean(MirrorBean bean) {
        CreationDbHandle.getMirrorDao().insert(bean);
        return CreationDbHandle.getMirrorDao().getLastBean();
    }

    /**
     * Resolves the database through DbHelper.getInstance(), which throws IllegalStateException if
     * init has not stored a context.
     */
    public static AppDatabase getDb() {
        return DbHelper.getInstance().getDb();
    }

    public static CreationDao getCreationDao() {
        return getDb().creationDao();
    }

    public static PaperDao getPaperDao() {
        return getDb().paperDao();
    }

    public static ImageDao getImageDao() {
        return getDb().imageDao();
    }

    public static MirrorDao getMirrorDao() {
        return getDb().mirrorDao();
    }

    public static StickerDao getStickerDao() {
        return getDb().stickerDao();
    }

    public static CommonDao getCommonDao() {
        return getDb().commonDao();
    }

    public static SoundEffectDao getSoundEffectDao() {
        return getDb().soundEffectDaoDao();
    }

    /**
     * The context is stored first because checkInsertFirst already goes through the DAOs.
     */
    public static void init(Application application) {
        DbHelper.init(application);
        checkInsertFirst();
    }

    /**
     * On an empty creation table a placeholder creation with id 10000000 is inserted, and on an
     * empty paper table a placeholder paper with id 1000000.
     */
    public static void checkInsertFirst() {
        CreationBean lastCreation = CreationDbHandle.getCreationDao().getLastBean();
        if (lastCreation == null) {
            lastCreation = new CreationBean();
            long id = 10000000L;
            lastCreation.set_id(id);
            CreationDbHandle.getCreationDao().insert(lastCreation);
        }

        PaperBean lastPaper = CreationDbHandle.getPaperDao().getLastBean();
        if (lastPaper == null) {
            lastPaper = new PaperBean();
            long id = 1000000L;
            lastPaper.set_id(id);
            CreationDbHandle.getPaperDao().insert(lastPaper);
        }

        StickerBean stickerBean = CreationDbHandle.getStickerDao().getLastBean();
        if (stickerBean == null) {
            stickerBean = new StickerBean();
            long id = 100000L;
            stickerBean.set_id(id);
        }
    }

    public static CreationBean getCreation(long id) {
        return CreationDbHandle.getCreationDao().getCreation(id);
    }

    public static StickerBean queryStickerWithId(long id) {
        return queryStickerWithId(id, false);
    }

    /**
     * With full true, nested stickers at every level (queryFullSticker is called with true), the
     * flag-0 source image and, for a mirror, the mirror bean are attached, all keyed by the
     * sticker id. A null bean is returned as is.
     */
    public static StickerBean queryStickerWithId(long id, boolean full) {
        StickerBean bean = CreationDbHandle.getStickerDao().queryStickerBean(id);
        if (full && bean != null) {
            bean.setStickerList(CreationDbHandle.queryFullSticker(id, true));
            bean.setSourceImage(CreationDbHandle.queryImage(id, false));
            if (bean.getIsMirror() != 0) {
                bean.setMirrorBean(queryMirror(id));
            }
        }
        return bean;
    }

    /**
     * Loads what queryList returns for the id, which is a paper id or, on recursion, a parent
     * sticker id, sorted ascending by renderIndex: indices [2, 0, 1] come back as [0, 1, 2]. Each
     * sticker gets its flag-0 source image and, if a mirror, its mirror. With queryAllStickerList
     * true the method recurses until a level is empty; with false the nested lists stay unset.
     */
    public static List<StickerBean> queryFullSticker(long paperId, boolean queryAllStickerList) {
        List<StickerBean> beanList = CreationDbHandle.queryStickerList(paperId);
        if (beanList != null && !beanList.isEmpty()) {
            Collections.sort(beanList, new Comparator<StickerBean>() {
                @Override
                public int compare(StickerBean o1, StickerBean o2) {
                    return o1.getRenderIndex() - o2.getRenderIndex();
                }
            });

            for (StickerBean stickerBean : beanList) {
                long baseId = stickerBean.get_id();
                stickerBean.setSourceImage(getImageDao().queryBean(baseId, 0));

                if (stickerBean.getIsMirror() != 0) { // if mirror
                    stickerBean.setMirrorBean(getMirrorDao().queryBean(baseId));
                }

                if (queryAllStickerList) {
                    List<StickerBean> stickerBeanList = queryFullSticker(baseId, true);
                    if (stickerBeanList != null && !stickerBeanList.isEmpty()) {
                        Collections.sort(stickerBeanList, new Comparator<StickerBean>() {
                            @Override
                            public int compare(StickerBean o1, StickerBean o2) {
                                return o1.getRenderIndex() - o2.getRenderIndex();
                            }
                        });
                    }
                    stickerBean.setStickerList(stickerBeanList);
                }
            }
        }

        return beanList;
    }

    public static List<StickerBean> queryStickerList(long id) {
        return CreationDbHandle.getStickerDao().queryList(id);
    }

    public static MirrorBean queryMirror(long id) {
        return CreationDbHandle.getMirrorDao().queryBean(id);
    }

    /**
     * true maps to flag 1 and false to flag 0; in the save path flag 1 marks covers and paper
     * components, flag 0 backgrounds and sticker source images.
     */
    public static ImageBean queryImage(long id, boolean background) {
        return CreationDbHandle.getImageDao().queryBean(id, background ? 1 : 0);
    }


    public static List<CreationBean> queryCreations() {
        List<CreationBean> creations = CreationDbHandle.getCreationDao().queryCreationList();
        if (creations != null && !creations.isEmpty()) {
            creations.remove(0); // skip the first entry
        }
        // Each remaining creation gets its cover by creation id and flag 1; papers are not loaded
        // here.
        if (creations != null && !creations.isEmpty()) {
            for (CreationBean bean : creations) {
                long id = bean.get_id();
                bean.setCoverImage(getImageDao().queryBean(id, 1));
            }
        }
        return creations;
    }

    /**
     * Returns null when no creation matches. Papers come from CommonDao in one query, then each
     * paper gets its component (flag 1), background (flag 0), stickers and sound effects by paper
     * id. queryStickerSourceBitmap only decides whether nested sticker lists load; source images
     * and mirrors are attached at each loaded level either way.
     */
    public static CreationBean getFullCreation(long creationId, boolean queryStickerSourceBitmap) {
        CommonDao commonDao = getCommonDao();
        CreationWithFull full = commonDao.getCreation(creationId);
        if (full == null) {
            return null;
        }
        CreationBean bean = full.creation;
        if (bean == null) {
            return null;
        }
        bean.setCoverImage(full.imageBean);
        List<PaperBean> paperBeanList = full.paperList;
        if (paperBeanList == null) {
            // Without papers the creation is returned with only its cover attached.
            return bean;
        }

        // pages come back in the order they were saved in (renderIndex), not in row order
        paperBeanList.sort((x, y) -> Integer.compare(x.getRenderIndex(), y.getRenderIndex()));
        bean.setPaperList(paperBeanList);

        for (PaperBean paperBean : paperBeanList) {
            long paperId = paperBean.get_id();
            paperBean.setComponent(getImageDao().queryBean(paperId, 1));
            paperBean.setBackground(getImageDao().queryBean(paperId, 0));
            paperBean.setStickerList(queryFullSticker(paperId, queryStickerSourceBitmap));
            paperBean.setSoundList(querySoundEffects(paperId));
        }
        return bean;
    }


}
