/*
 * Plugin that builds its tag-handling renderer and text pipeline in configure and routes literal
 * nodes into that pipeline through AttributeHandler. afterRender then draws the result. configure
 * must run before afterRender, which throws while no renderer exists.
 */
package markup;

import androidx.lifecycle.l_2;

import app.branding.CommonUtils;
import app.network.interceptor.AppHelpers;

import cells.CatalogDryIceCell;

import handlers.IndexedTagHandler;
import handlers.PlainTagHandler;
import handlers.TypedTagHandler;
import handlers.WrappingTagHandler;

import nodes.LiteralChunk;
import nodes.LiteralNode;

import plugin.BasePlugin;
import plugin.HandlerRegistry;
import plugin.PluginConfig;
import plugin.RenderContext;

import text.StringTable;

import java.util.Collections;
import java.util.Map;

public final class MarkupPlugin extends BasePlugin {

    public final AppHelpers options = new AppHelpers(17, null);
    public final l_2 builder = new l_2(1);
    public ListRowBlock pipeline;
    public CommonUtils renderer;

    @Override
    public void afterRender(RenderContext context) {
        CommonUtils renderer = this.renderer;
        if (renderer == null) {
            throw new IllegalStateException(StringTable.lookup(181));
        }
        renderer.drawInto(context, pipeline);
    }

    @Override
    public void configure(PluginConfig config) {
        l_2 builder = this.builder;
        if (!builder.b) {
            builder.a(new WrappingTagHandler(new CatalogDryIceCell(new AppHelpers(16), 23)));
            builder.a(new TypedTagHandler(2));
            builder.a(new IndexedTagHandler(0));
            builder.a(new TypedTagHandler(4));
            builder.a(new TypedTagHandler(5));
            builder.a(new TypedTagHandler(3));
            builder.a(new PlainTagHandler());
            builder.a(new IndexedTagHandler(2));
            builder.a(new IndexedTagHandler(1));
            builder.a(new TypedTagHandler(0));
            builder.a(new TypedTagHandler(1));
        }
        // Reads the static field; the value itself is not used.
        Object defaultValue = ListRowBlock.defaultValue;
        AppHelpers helper = new AppHelpers(18);
        final AppHelpers appHelpers = this.options;
        // Each configure call replaces the pipeline, and AttributeHandler reads this field
        // whenever it processes text.
        this.pipeline = new ListRowBlock(appHelpers, helper);
        Map map;
        // The builder is a field, so it can be built only once. Its c flag is set here, and a
        // second configure on the same plugin throws after the pipeline has been replaced but
        // before the renderer is.
        if (builder.c) {
            throw new IllegalStateException("Builder has been already built");
        }
        builder.c = true;
        // A builder that collected entries gets a ManualEntryTabState over a read-only view of its
        // map. An empty map falls back to UnsupportedBlock.
        if ((map = (Map) builder.d).size() > 0) {
            this.renderer = new ManualEntryTabState(
                    Collections.unmodifiableMap(map),
                    builder.a
            );
        } else {
            this.renderer = new UnsupportedBlock();
        }
    }

    @Override
    public void registerHandlers(HandlerRegistry registry) {
        // Each literal class gets its own handler kind, matching the cast that AttributeHandler
        // performs for that kind.
        registry.register(LiteralChunk.class, new AttributeHandler(this, 1));
        registry.register(LiteralNode.class, new AttributeHandler(this, 0));
    }
}
