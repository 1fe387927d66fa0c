// Stand-in for Media3's DataSource.Factory.
package upstream;

public interface DataSourceFactory {
    DataSource createDataSource();
}
