/*
 * Polymorphic base for a block read from JSON: block_type picks the subclass, and unknown types
 * become DefaultBlockInfo. It holds layout info, an optional data source, an input key, an author,
 * and paging and reload maps. Subclasses supply the embedded data, a type reference for their
 * data, and a creator that getNewBlockCreator binds to this info. The id comes from JSON or is
 * derived lazily from the block's type, layout, source and data. Equality, hashing and the source
 * loader all use that id.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.core.type.TypeReference;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.block.common.AttachmentBlockInfo;
import com.prirero.android.models.block.common.HintEditTextBlockInfo;
import com.prirero.android.models.block.common.ListHeaderBlockInfo;
import com.prirero.android.models.block.common.SeparatorBlockInfo;
import com.prirero.android.models.block.common.ToggleBlockInfo;
import com.prirero.android.models.block.common.select.data.SelectBlockInfo;
import com.prirero.android.models.ds.SourceLoader;
import com.prirero.android.modules.feed.CommentBlockInfo;
import com.prirero.android.modules.feed.ConfigBlockInfo;
import com.prirero.android.modules.feed.InlineBlockInfo;
import com.prirero.android.modules.feed.TopicBlockInfo;
import com.prirero.android.modules.meeting.MeetingBlockInfo;

import text.StringTable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import kotlin.reflect.jvm.internal.impl.builtins.a_2;

/**
 * We use a Jackson polymorphic mapping driven by property block_type.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = BlockInfo.BLOCK_TYPE_PROPERTY_NAME,
        defaultImpl = DefaultBlockInfo.class,
        visible = true)
@JsonSubTypes({
        // Subtype names must equal the incoming block_type value exactly, including the hyphens in
        // "block-list-config".
        @JsonSubTypes.Type(value = TextBlockInfo.class, name = "block_text"),
        @JsonSubTypes.Type(value = ImageBlockInfo.class, name = "block_image"),
        @JsonSubTypes.Type(value = BannerBlockInfo.class, name = "block_banner"),
        @JsonSubTypes.Type(value = ListBlockInfo.class, name = "block_list"),
        @JsonSubTypes.Type(value = ListRowBlockInfo.class, name = "block_list_row"),
        @JsonSubTypes.Type(value = TopicBlockInfo.class, name = "block_feed_topic"),
        @JsonSubTypes.Type(value = CommentBlockInfo.class, name = "block_feed_comment"),
        @JsonSubTypes.Type(value = InlineBlockInfo.class, name = "block_feed_reply"),
        @JsonSubTypes.Type(value = HintEditTextBlockInfo.class, name = "block_common_edit_text"),
        @JsonSubTypes.Type(value = ToggleBlockInfo.class, name = "block_toggle"),
        @JsonSubTypes.Type(value = ListHeaderBlockInfo.class, name = "block_list_header"),
        @JsonSubTypes.Type(value = SeparatorBlockInfo.class, name = "block_separator"),
        @JsonSubTypes.Type(value = AttachmentBlockInfo.class, name = "block_common_attach_image_preview"),
        @JsonSubTypes.Type(value = EmptyStateBlockInfo.class, name = "block_empty_state"),
        @JsonSubTypes.Type(value = SliderBlockInfo.class, name = "block_slider"),
        @JsonSubTypes.Type(value = CardBlockInfo.class, name = "block_card"),
        @JsonSubTypes.Type(value = MeetingBlockInfo.class, name = "block_meeting"),
        @JsonSubTypes.Type(value = SelectBlockInfo.class, name = "block_common_edit_select"),
        @JsonSubTypes.Type(value = ConfigBlockInfo.class, name = "block-list-config")
})
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE
)
public abstract class BlockInfo<C extends BlockContent, A> implements Serializable {

    protected static final String TAG = BlockInfo.class.getSimpleName();
    // Shared by the type-info annotation and by the setter for block_type, so both read the same
    // property.
    static final String BLOCK_TYPE_PROPERTY_NAME = "block_type";
    private static final long serialVersionUID = -7494836538367480332L;
    private String authorId;
    private String blockInputKey;
    // Because visible is true, the raw type string also reaches setBlockTypePersistent, which
    // converts it to this enum.
    private BlockType blockType;
    private DataSource dataSource;
    // Generated on the fly, used to mark the block ID
    private String id;
    private UiInfo uiInfo;
    // These fields carry an explicit annotation, so they map directly despite field detection
    // being off.
    @JsonProperty("reload_on")
    private Map<String, Object> reloadOn;
    @JsonProperty("next_page")
    private Map<String, Object> nextPage;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BlockInfo)) {
            return false;
        }
        final BlockInfo blockInfo = (BlockInfo) o;
        // Calling getId here can generate and cache the id on either object as a side effect.
        return Objects.equals(getId(), blockInfo.getId()) &&
                Objects.equals(getEmbeddedBlockData(), blockInfo.getEmbeddedBlockData()) &&
                Objects.equals(blockType, blockInfo.blockType) &&
                Objects.equals(uiInfo, blockInfo.uiInfo);
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getBlockInputKey() {
        return blockInputKey;
    }

    @JsonIgnore
    public BlockType getBlockType() {
        return blockType;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public String getId() {
        // The id is computed once and then cached, so later changes to the layout, source or data
        // do not change it. Null members hash as 0. The result is the decimal text of an int and
        // may be negative.
        if (id == null) {
            id = String.valueOf(
                    Arrays.hashCode(new Object[]{
                            blockType,
                            this.getUiInfo(),
                            dataSource,
                            getEmbeddedBlockData()
                    })
            );
        }

        return id;
    }

    public BlockCreator<C, A, ?> getNewBlockCreator() {
        // The subclass supplies a creator, and initInfo binds this info to it before it is
        // returned.
        return this.getBlockCreatorInner().initInfo(this);
    }

    public Map<String, Object> getNextPage() {
        return nextPage;
    }

    public Map<String, Object> getReloadOn() {
        return reloadOn;
    }

    public SourceLoader getSourceLoader() {
        // Returns null when no data source is set. Otherwise the loader is keyed by this block's
        // id, generating the id if needed.
        if (getDataSource() != null) {
            return SourceLoader.forDataSource(getDataSource(), getId());
        }
        return null;
    }

    public UiInfo getUiInfo() {
        return uiInfo;
    }

    @Override
    public int hashCode() {
        // Hashes the same four members that equals compares.
        return Arrays.hashCode(new Object[]{getId(), getEmbeddedBlockData(), blockType, uiInfo});
    }

    @JsonProperty("author_id")
    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    @JsonProperty("input_key")
    public void setBlockInputKey(String blockInputKey) {
        this.blockInputKey = blockInputKey;
    }

    @JsonProperty(BLOCK_TYPE_PROPERTY_NAME)
    public void setBlockTypePersistent(String blockType) {
        this.blockType = BlockType.fromTypeString(blockType);
    }

    @JsonProperty("ds")
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    @JsonProperty("id")
    public void setId(String id) {
        // An id from JSON takes precedence over the generated one. Setting null makes getId derive
        // the id again on its next call.
        this.id = id;
    }

    // The "layout" object becomes the UiInfo, which is null when the property is absent.
    @JsonProperty("layout")
    public void setUiInfo(UiInfo uiInfo) {
        this.uiInfo = uiInfo;
    }

    @Override
    public String toString() {
        return a_2.n(new StringBuilder(StringTable.get(5067)).append(reloadOn)
                .append(", id='").append(id)
                .append("', uiInfo=").append(uiInfo)
                .append(", blockType=").append(blockType)
                .append(", nextPage=").append(nextPage)
                .append(", blockInputKey='").append(blockInputKey)
                .append("', dataSource=").append(dataSource)
                .append(", authorId="), authorId, '}');
    }

    // Returns the creator that getNewBlockCreator initialises with this info.
    public abstract BlockCreator<C, A, ?> getBlockCreatorInner();

    // A Jackson type reference for the BlockData subtype that carries this block's content and
    // actions.
    public abstract TypeReference<? extends BlockData<C, A>> getLazyDataType();

    // Feeds the derived id, equals and hashCode. Objects.equals and Arrays.hashCode both accept
    // null here.
    public abstract BlockData<C, A> getEmbeddedBlockData();

    @JsonAutoDetect(
            fieldVisibility = JsonAutoDetect.Visibility.NONE,
            getterVisibility = JsonAutoDetect.Visibility.NONE,
            isGetterVisibility = JsonAutoDetect.Visibility.NONE
    )
    public static class UiInfo implements Serializable {

        private static final long serialVersionUID = 8300585176718348173L;
        /**
         * Remains null when JSON has no "height", because the string conversion runs only when the
         * setter is called.
         */
        Height height;
        Width width;
        /**
         * Defaults to false when "group_with_next" is absent.
         */
        boolean nextBlockBelowRequired;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UiInfo)) {
                return false;
            }
            final UiInfo uiInfo = (UiInfo) o;
            return Objects.equals(height, uiInfo.height) &&
                    Objects.equals(width, uiInfo.width) &&
                    Objects.equals(nextBlockBelowRequired, uiInfo.nextBlockBelowRequired);
        }

        public Height getHeight() {
            return height;
        }

        public Width getWidth() {
            return width;
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{height, width, nextBlockBelowRequired});
        }

        public boolean isNextBlockBelowRequired() {
            return this.nextBlockBelowRequired;
        }

        /**
         * Sets the height from code. Jackson uses setHeightPersistent instead.
         */
        public void setHeight(Height height) {
            this.height = height;
        }

        /**
         * Unknown, null or differently cased strings become SINGLE, so "Double" gives SINGLE.
         */
        @JsonProperty("height")
        public void setHeightPersistent(String heightString) {
            Height height = Height.fromHeightString(heightString);
            this.height = height;
        }

        @JsonProperty("group_with_next")
        public void setNextBlockBelowRequired(boolean nextBlockBelowRequired) {
            this.nextBlockBelowRequired = nextBlockBelowRequired;
        }

        public void setWidth(Width width) {
            this.width = width;
        }

        @JsonProperty("width")
        public void setWidthPersistent(String widthString) {
            // Unknown or null strings become FULL.
            Width width = Width.fromWidthString(widthString);
            this.width = width;
        }

        @Override
        public String toString() {
            return a_2.o(new StringBuilder(StringTable.get(4350)).append(height)
                    .append(", width=").append(width)
                    .append(", nextBlockBelowRequired="), nextBlockBelowRequired, '}');
        }

        public enum Width {
            HALF("half"),
            FULL("full");

            private final String widthString;

            Width(String widthString) {
                this.widthString = widthString;
            }

            public static Width fromWidthString(String widthString) {
                Width[] allWidths = values();
                for (Width currentWidth : allWidths) {
                    // Matching is case sensitive, so "Half" gives FULL.
                    if (currentWidth.widthString.equals(widthString)) {
                        return currentWidth;
                    }
                }
                return Width.FULL;
            }
        }

        public enum Height {
            SINGLE("single", 1),
            DOUBLE("double", 2),
            TRIPLE("triple", 3),
            /**
             * BANNER keeps multiplier 1. Its real height is computed in BannerBlockCreator from
             * the parent's width.
             */
            BANNER("banner", 1);

            private final String heightString;
            private final int heightMultiplier;

            Height(String heightString, int heightMultiplier) {
                this.heightString = heightString;
                this.heightMultiplier = heightMultiplier;
            }

            public static Height fromHeightString(String heightString) {
                Height[] allHeights = values();
                for (Height currentHeight : allHeights) {
                    if (currentHeight.heightString.equals(heightString)) {
                        return currentHeight;
                    }
                }
                return Height.SINGLE;
            }

            /**
             * The factor by which this height scales a block, from 1 for SINGLE to 3 for TRIPLE.
             */
            public int getHeightMultiplier() {
                return heightMultiplier;
            }
        }
    }
}
