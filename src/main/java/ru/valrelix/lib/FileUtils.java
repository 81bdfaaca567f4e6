/*
 * Helpers that copy a stream into a file, write a byte array to a file, and create directories for
 * a path or for a file's parent.
 */
package ru.valrelix.lib;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils
{
    private static final int BUFF_LEN = 2048;

    /**
     * Reads the whole stream into memory in 2048-byte chunks before writing, so the file is opened
     * only after all input is read; the input stream is not closed here.
     */
    public static void saveInputStream( File file_path, InputStream istream ) throws FileNotFoundException, IOException
    {
        ByteArrayOutputStream ostream = new ByteArrayOutputStream();
        byte[] buff = new byte[BUFF_LEN];
        int len;
        while( ( len = istream.read( buff ) ) != -1 )
            ostream.write( buff, 0, len );
        ostream.close();
        writeBinFile( file_path, ostream.toByteArray() );
    }

    public static void writeBinFile( File file_path, byte[] buff ) throws FileNotFoundException, IOException
    {
        // Creates or truncates the file; close runs in finally even when write throws.
        FileOutputStream file_ostream = new FileOutputStream( file_path );
        try
        {
            file_ostream.write( buff );
        } finally
        {
            file_ostream.close();
        }
    }

    /**
     * With is_file true the path names a file and only its parent directories are made; mkdirs
     * failures are not reported.
     */
    public static void mkDir( File path, boolean is_file )
    {
        if ( is_file )
        {
            path.getParentFile().mkdirs();
        }
        else
        {
            path.mkdirs();
        }
    }

    public static void mkDir( String path )
    {
        mkDir( new File( path ), false );
    }

    public static void mkBaseDir( String path )
    {
        mkDir( new File( path ), true );
    }

    public static void D( String s )
    {
        L.D( "CityGameFileUtils", s );
    }
}
