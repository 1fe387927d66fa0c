// Stand-in for the ASS library's subtitle parser factory: takes SSA/ASS; its parser is the handler.
package subtitle;

public final class AssSubtitleParserFactory implements SubtitleParserFactory {
    public final ass.AssHandler handler;

    public AssSubtitleParserFactory(ass.AssHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean supportsFormat(media.Format format) {
        return "text/x-ssa".equals(format.sampleMimeType);
    }

    @Override
    public Object create(media.Format format) {
        return handler;
    }
}
